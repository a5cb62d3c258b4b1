/*
 * Shows each style in the list as a bare TextView whose top drawable is the widget's own photo
 * composed in that style, with the style name under it; the style matching the widget's current
 * type gets a light grey background. Taps go to WidgetClickListener. The list is the same instance
 * the sheet hands to loadStyles, so the row count follows whatever that loader puts into it.
 */
package com.model.s.launcher.widget

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import widget.WidgetClickListener

/** The compose widget's styles in a row: each shows its shape on the widget's photo; the widget's own is marked. */
class ComposeWidgetAdapter(
    val fragment: ComposeWidgetBottomDialogFragment,
    val list: ArrayList<ClockFreeStyleBean>,
    val recyclerView: RecyclerView,
    val loadingView: View
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No layout is inflated. RecyclerView.ViewHolder is abstract, so an empty anonymous subclass
     * wraps the TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        val row = holder.itemView as TextView
        val widget = fragment.composeWidgetView
        val size = row.resources.getDimensionPixelSize(com.model.s10.launcher.R.dimen.compose_style_size)
        row.text = bean.name
        // compose builds a new bitmap on every bind, decoding the photo file and any frame file
        // from disk.
        row.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(row.resources,
            ComposeWidgetView.compose(row.context, bean.name, widget.photo(), size)), null, null)
        // A null widget type never equals a name, so then no row is marked.
        row.setBackgroundColor(if (bean.name == widget.type) Color.LTGRAY else Color.TRANSPARENT)
        row.setOnClickListener(WidgetClickListener(bean, fragment, position, this, recyclerView, loadingView))
    }

    override fun getItemCount(): Int = list.size
}
