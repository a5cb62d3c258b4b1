/* Stand-in for a library internal, renamed: a state. */
package state;

public class StateHolder {
}
