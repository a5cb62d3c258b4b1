/*
 * Maps the stroke style radio buttons to the shape config's stroke color and reloads through
 * startLoading.
 */
package theme.store.tab

import android.graphics.Color
import com.model.s10.launcher.R

class StrokeStyleListener(val owner: ShapeConfigFragment) :
    android.widget.RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: android.widget.RadioGroup?, checkId: Int) {
        // None (0), translucent and white are fixed colors that turn auto-fit off below. Auto-fit
        // sets its own flag and color, and any other id changes nothing.
        if (checkId == R.id.none) {
            owner.config!!.strokeColor = 0
        } else if (checkId == R.id.translucent) {
            // -0x77000001 is 0x88FFFFFF: white at alpha 0x88 (136 of 255).
            owner.config!!.strokeColor = -0x77000001
        } else if (checkId == R.id.stroke_white) {
            owner.config!!.strokeColor = Color.WHITE
        } else {
            if (checkId == R.id.stroke_auto_fit) {
                owner.config!!.apply {
                    autoFit = true
                    strokeColor = 0x0ff12356
                }
                owner.startLoading()
            }
            return
        }
        owner.config!!.autoFit = false
        owner.startLoading()
    }
}
