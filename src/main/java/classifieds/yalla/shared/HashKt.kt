/*
 * Hashes the arguments as an ordered array, so both their order and any nulls change the result.
 */
package classifieds.yalla.shared

fun hashValues(vararg values: Any?): Int {
    return values.contentHashCode()
}
