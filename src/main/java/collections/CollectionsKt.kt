/*
 * Builds lists from varargs; listOf gives EmptyList when no elements are passed, and lastIndex is
 * -1 for an empty list.
 */
package collections

public fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList<T>() else ArrayList(elements.asList())

public val List<*>.lastIndex: Int
    get() = this.size - 1

public fun <T> listOf(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else EmptyList
