/*
 * kotlinx.coroutines under renamed names, handed to the real library: launch$default, GlobalScope
 * (MainDispatcher) and Dispatchers.IO.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineHelper {
    /** The block is a compiled suspend lambda; mask is the defaults mask (start stays DEFAULT). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        scope.launch(context, block = block as suspend CoroutineScope.() -> Unit)
}

object IoDispatcher {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}

object MainDispatcher : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = EmptyCoroutineContext
}
