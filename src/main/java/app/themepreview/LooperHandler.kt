/*
 * A Handler bound to the given looper that leaves messages to the base handling.
 */
package app.themepreview

import android.os.Handler
import android.os.Looper
import android.os.Message

class LooperHandler(looper: Looper) : Handler(looper) {
    public override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
