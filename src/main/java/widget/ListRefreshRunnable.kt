/*
 * Replaces the shared list's contents with the internal compose beans followed by the given beans.
 * Then, only if the RecyclerView is attached, it hides the given view and redraws the adapter.
 */
package widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.model.s.launcher.widget.ClockFreeStyleBean
import com.model.s.launcher.widget.ComposeWidgetReqUtil

public class ListRefreshRunnable(
    val list: ArrayList<ClockFreeStyleBean>,
    val beans: ArrayList<ClockFreeStyleBean>,
    val recyclerView: RecyclerView,
    val view: View
) : Runnable {
    override fun run() {
        list.clear()
        list.addAll(ComposeWidgetReqUtil.getComposeInternalBeans())
        list.addAll(beans)
        // A detached list is still refilled but not redrawn.
        if (recyclerView.isAttachedToWindow) {
            view.visibility = View.GONE
            val adapter = recyclerView.adapter
            adapter?.notifyDataSetChanged()
        }
    }
}
