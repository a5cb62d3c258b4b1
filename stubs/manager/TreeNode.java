/*
 * Renamed Glide internal (manager.RequestManagerTreeNode): a marker here, no member is called.
 */
package manager;

public interface TreeNode {
}
