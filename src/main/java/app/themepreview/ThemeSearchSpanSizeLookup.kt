package app.themepreview

import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.theme.store.ThemeSearchMainActivity

/** One column a theme of the results; a cell past the last one spans the row. */
class ThemeSearchSpanSizeLookup(val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (position == activity.filteredThemes.size) 2 else 1
}
