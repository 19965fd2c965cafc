/*
 * A one-way conversion from a T into an R, through map.
 */
package mapper

interface Mapper<T, R> {
    fun map(validatableField: T): R
}
