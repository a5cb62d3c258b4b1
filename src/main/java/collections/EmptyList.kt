package collections

/** The shared empty list that listOf() returns when it has no elements. */
internal object EmptyList : List<Nothing> by emptyList()
