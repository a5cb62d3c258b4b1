/*
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
 * is not served here): the app passes none, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
