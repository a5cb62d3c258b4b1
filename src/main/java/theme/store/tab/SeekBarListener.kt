package theme.store.tab

import android.widget.SeekBar

/** The icon scale (mode 0): progress + 80 percent, applied when the thumb is let go. */
class SeekBarListener(val fragment: ShapeConfigFragment, val mode: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.config!!.scale = (progress + 80) / 100f
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.startLoading()
    }
}
