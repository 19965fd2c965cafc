/*
 * Answers whether a flag is on by checking its preconditions first, then the highest-priority
 * resolver that claims it, then the flag's own default, and remembers each answer in a
 * per-instance cache. Instances come only from the Builder, which sorts resolvers by descending
 * priority. Observable resolvers clear that cache when they report a change, and fetch refreshes
 * remote sources off the caller's thread.
 */
package classifieds.yalla.shared.flags

import dispatchers.CoroutineDispatchers
import flagstate.FlagChangeObservable
import flagstate.RemoteFlagSource
import flagstate.StateResolver
import groups.DeveloperFlagGroup
import groups.FeatureFlagGroup
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import resolvers.DefaultStateResolver

class CompositeFlagStateResolver private constructor(
    private val resolvers: List<StateResolver>,
    private val groups: List<FlagGroup>,
    private val dispatchers: CoroutineDispatchers,
) {

    /**
     * Insertion-ordered memo of resolved states, emptied whenever an observable resolver reports a
     * change so the next lookup resolves again.
     */
    private val flagCache = LinkedHashMap<Flag, Boolean?>()
    private val changedFlags = ArrayList<Any>()

    init {
        // Subscribe to state change events (if any) and clear the cache + notify clients
        resolvers.filterIsInstance<FlagChangeObservable>()
            .takeIf(List<FlagChangeObservable>::isNotEmpty)
            ?.let {
                // A single listener instance is shared by every observable resolver.
                val listener: () -> Unit = {
                    flagCache.clear()
                    changedFlags.forEach { TODO("Replace with observable event call") }
                }
                it.forEach { it.addListener(listener) }
            }
    }

    suspend fun fetch(): Unit = withContext(dispatchers.background()) {
        // The whole remote refresh is capped at 4000 ms. Sources are fetched one after another
        // inside runCatching, so an exception from one source is not rethrown to the caller.
        withTimeout(4000) {
            runCatching {
                resolvers.filterIsInstance<RemoteFlagSource>()
                    .forEach { it.fetch() }
            }
        }
    }

    fun isEnabled(
        flag: Flag,
    ): Boolean {
        if (flagCache.containsKey(flag)) {
            // A cached null is dropped and the state is resolved again
            return flagCache[flag] ?: run {
                flagCache.remove(flag)
                isEnabled(flag)
            }
        }
        // Unmet preconditions force false without asking any resolver. Otherwise the first
        // resolver, in priority order, that can resolve the flag decides, and a null from it or no
        // claimant falls back to defaultValue. Example: EDGE_TO_EDGE has a default of true, but
        // with unmet preconditions it caches false.
        val state = flag.preconditions?.takeIf { !it.isMet() }?.let { false }
            ?: resolvers.firstOrNull { it.canResolve(flag) }
                ?.resolve(flag)
            ?: flag.defaultValue
        flagCache[flag] = state
        return state
    }

    companion object {
        fun create(coroutineDispatchers: CoroutineDispatchers): Builder = Builder(coroutineDispatchers)
            .addGroup(FeatureFlagGroup())
            .addGroup(DeveloperFlagGroup())
            .addStateResolver(DefaultStateResolver())
    }

    class Builder(
        private val coroutineDispatchers: CoroutineDispatchers,
    ) {
        private val resolvers = ArrayList<StateResolver>()
        private val groups = ArrayList<FlagGroup>()

        fun addGroup(group: FlagGroup): Builder {
            groups += group
            return this
        }

        fun addStateResolver(stateResolver: StateResolver): Builder {
            resolvers += stateResolver
            return this
        }

        fun build(): CompositeFlagStateResolver = CompositeFlagStateResolver(
            resolvers = resolvers.sortedWith(PriorityComparator()),
            groups = groups,
            dispatchers = coroutineDispatchers,
        )

        private class PriorityComparator : Comparator<StateResolver> {
            override fun compare(o1: StateResolver, o2: StateResolver): Int {
                // The arguments are swapped so higher priorities sort first.
                return compareValues(o2.priority, o1.priority)
            }
        }
    }
}
