/*
 * kotlinx.coroutines under renamed names, handed to the real library: CoroutineScope (u_2),
 * MainScope (v.b), launch$default (v.c, v.j), invokeOnCompletion (C) and Dispatchers.IO (c0_2.b).
 */
package w9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

typealias u_2 = CoroutineScope

class ContextScope(@JvmField val a: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = a
}

class LaunchedJob(val job: Job) {
    fun C(handler: (Throwable?) -> Unit): DisposableHandle = job.invokeOnCompletion(handler)
}

object v {
    fun b(): ContextScope = ContextScope(MainScope().coroutineContext)

    fun c(scope: CoroutineScope, context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): LaunchedJob =
        LaunchedJob(coroutines.CoroutineHelper.launch(scope, context, block, mask))

    fun j(scope: CoroutineScope, context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        coroutines.CoroutineHelper.launch(scope, context, block, mask)
}

object c0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
