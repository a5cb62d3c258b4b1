/*
 * Second renamed copy of kotlinx.coroutines' launch$default and Dispatchers.IO: the same objects
 * as in package coroutines.
 */
package coroutine

typealias CoroutineHelper = coroutines.CoroutineHelper
typealias IoDispatcher = coroutines.IoDispatcher
