/*
 * Builds the style sheet for the widget set in composeWidgetView, which must be assigned before
 * the sheet is shown, as ComposeWidgetView's click handler does; otherwise reading the lateinit
 * property throws. The built-in shapes show at once, while loadStyles works in the background.
 */
package com.model.s.launcher.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.model.s10.launcher.R
import theme.store.tab.ClickActionListener

/** The compose widget's style sheet: the styles to pick from and the widget's picture. */
class ComposeWidgetBottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var composeWidgetView: ComposeWidgetView
    /**
     * The same list instance goes to the adapter and to loadStyles, so both work on one list.
     */
    val list = ComposeWidgetReqUtil.getComposeInternalBeans()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.compose_widget_bottom_dialog, container, false)
        val recyclerView = root.findViewById<RecyclerView>(R.id.compose_style_list)
        val loadingView = root.findViewById<View>(R.id.compose_loading)
        // The preview must be set before updateType, which only draws into it when it is non-null.
        // Redrawing with the unchanged type fills the preview.
        composeWidgetView.preview = root.findViewById(R.id.compose_preview)
        composeWidgetView.updateType(composeWidgetView.type)
        root.findViewById<View>(R.id.compose_photo).setOnClickListener(ClickActionListener(1, composeWidgetView.preview, composeWidgetView))
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = ComposeWidgetAdapter(this, list, recyclerView, loadingView)
        // This runs after the adapter is attached, so the built-in rows are already visible while
        // the request is pending.
        ComposeWidgetReqUtil.loadStyles(list, recyclerView, loadingView)
        return root
    }
}
