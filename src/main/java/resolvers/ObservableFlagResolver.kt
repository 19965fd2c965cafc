package resolvers

/**
 * A resolver whose states can change; it calls each observer after a change.
 */
interface ObservableFlagResolver {
    fun observe(callback: () -> Unit)
}
