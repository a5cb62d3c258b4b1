/* Glide's RequestManagerFragment, renamed. */
package manager;

public class RequestManagerFragment {
}
