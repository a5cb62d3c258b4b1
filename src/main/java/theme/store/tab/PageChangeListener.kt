package theme.store.tab

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/** Marks the page indicator's dot of the page shown. */
class PageChangeListener(val pageCount: Ref.IntRef, val fragment: ShapeConfigFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        for (i in 0 until pageCount.element) {
            fragment.binding.pageIndicator.getChildAt(i).isSelected = i == position
        }
    }
}
