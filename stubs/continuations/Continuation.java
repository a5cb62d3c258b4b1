/*
 * Kotlin's Continuation under its renamed name.
 */
package continuations;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
