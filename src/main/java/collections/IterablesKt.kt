/*
 * Returns a Collection's size, and for any other Iterable returns 10 without iterating it.
 */
package collections

public fun Iterable<*>.sizeOf(): Int =
    if (this is Collection<*>)
        this.size
    else
        10
