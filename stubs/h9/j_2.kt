/*
 * Kotlin's CoroutineContext under its renamed name.
 */
package h9

typealias j_2 = kotlin.coroutines.CoroutineContext
