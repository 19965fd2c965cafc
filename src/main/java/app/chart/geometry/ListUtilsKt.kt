package app.chart.geometry

/**
 * Gets the item at the specified [index], repeating the list if necessary.
 *
 * @param index the position to access, repeatedly.
 * @return the element at [index] modulo the list size.
 * @throws IllegalStateException if the list is empty.
 */
fun <T> List<T>.getRepeated(index: Int): T {
    check(isNotEmpty()) { "Cannot get repeated item from empty collection." }
    // Wraps around the list, so index 5 on a 3-item list returns element 2.
    return this[index % maxOf(size, 1)]
}

fun <T> MutableList<T>.replaceAll(collection: Collection<T>) {
    // Clears first, so passing this same list leaves it empty.
    clear()
    addAll(collection)
}
