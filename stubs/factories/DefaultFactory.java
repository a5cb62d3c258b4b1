/* Stand-in for a library internal, renamed: a factory. */
package factories;

public class DefaultFactory {
}
