/*
 * Ends the hosting activity with RESULT_OK and the clicked item's uri, which may be null, in the
 * "toolbox_uri" extra.
 */
package toolbox

import android.app.Activity
import android.content.Intent
import android.view.View

class ToolboxItemClickListener(val adapter: ToolboxAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = this.adapter
        val intent = Intent()
        // Position is fixed at bind time, so it must still index the same item when the click
        // arrives.
        intent.putExtra("toolbox_uri", (adapter.items[position]).uri)
        val activity = adapter.activity
        // finish() then hands the result back to the caller.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
