/*
 * One toolbox row: its icon resource, the uri it returns, and its title.
 */
package toolbox

class ToolboxItem(@JvmField var iconRes: Int, @JvmField val uri: String?, val title: String)
