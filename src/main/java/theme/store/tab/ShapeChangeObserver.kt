package theme.store.tab

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.cancel

/** Stops the shape config's icon work when its page is destroyed. */
class ShapeChangeObserver(val fragment: ShapeConfigFragment) : LifecycleEventObserver {
    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) fragment.scope.coroutineContext.cancel()
    }
}
