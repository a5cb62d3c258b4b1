/*
 * Applies a color picked in the dialog as the shape's stroke color, turns auto-fit off and calls
 * startLoading on the fragment.
 */
package theme.store.tab

import colorpicker.OnColorSelectedListener

class ColorSelectListener(val owner: ShapeConfigFragment) : OnColorSelectedListener {
    override fun onColorSelected(color: Int) {
        owner.config!!.apply {
            strokeColor = color
            autoFit = false
            owner.startLoading()
        }

    }
}
