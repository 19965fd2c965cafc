package feature.flags

/**
 * Both reads are suspend calls; a missing value is null.
 */
interface FlagSource<T> {
    suspend fun getFlagState(): T?

    suspend fun refreshFlags(): T?
}
