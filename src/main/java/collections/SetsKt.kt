/*
 * Unions a set with an iterable into a new insertion-ordered LinkedHashSet, with the receiver's
 * elements first.
 */
package collections

public fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    val elementsSize: Int? = if (elements is Collection<*>) elements.size else null
    val capacity: Int
    if (elementsSize != null) {
        capacity = this.size + elementsSize
    } else {
        // Without a known size, the receiver's size is doubled, so a 5-element set asks for
        // capacity 10.
        capacity = this.size * 2
    }
    val result: LinkedHashSet<T>
    result = LinkedHashSet(mapCapacity(capacity))
    result.addAll(this)
    result.addAll(elements)
    return result
}
