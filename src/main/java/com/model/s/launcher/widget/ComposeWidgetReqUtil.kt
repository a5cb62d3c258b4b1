package com.model.s.launcher.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.request.Request
import executor.BackgroundExecutor
import widget.ListRefreshRunnable
import widget.TaskRunnable

/** The compose widget's styles: the shapes drawn in code and the list the server offers. */
object ComposeWidgetReqUtil {

    const val STYLES_PATH = "compose/styles.json"

    @JvmStatic
    fun getComposeInternalBeans(): ArrayList<ClockFreeStyleBean> =
        arrayListOf(ClockFreeStyleBean("heart"), ClockFreeStyleBean("circle"), ClockFreeStyleBean("square"))

    /** Fetches the server's styles in the background; without them the list keeps the built-in shapes. */
    fun loadStyles(list: ArrayList<ClockFreeStyleBean>, recyclerView: RecyclerView, loadingView: View) {
        BackgroundExecutor.execute {
            try {
                val beans = Gson().fromJson(Request.getText(STYLES_PATH), Array<ClockFreeStyleBean>::class.java)
                recyclerView.post(ListRefreshRunnable(list, ArrayList(beans.asList()), recyclerView, loadingView))
            } catch (e: Exception) {
                recyclerView.post(TaskRunnable(list, recyclerView, 0, loadingView))
            }
        }
    }
}
