package theme.store.tab

/** When the icons are cut, shows them. */
class ShapeLoadCallback(val fragment: ShapeConfigFragment) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        fragment.activity?.runOnUiThread { fragment.adapter.notifyDataSetChanged() }
    }
}
