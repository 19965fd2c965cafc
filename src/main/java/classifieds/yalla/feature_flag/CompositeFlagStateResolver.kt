/*
 * Decides whether a feature flag is on by asking a priority-ordered list of resolvers and caching
 * each answer. Builder collects the resolvers and flag groups and sorts the resolvers by
 * descending priority before construction. fetch lets every resolver that is also a FlagLoader
 * load its data within one shared time limit. Resolvers that are also ObservableFlagResolver clear
 * the cache when they report a change, so later isEnabled calls compute fresh answers.
 */
package classifieds.yalla.feature_flag

import classifieds.yalla.feature_flag.model.flag.DeveloperFlagSet
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.feature_flag.model.flag.FeatureFlagCategory
import classifieds.yalla.feature_flag.model.flag.FeatureFlagSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import resolvers.DefaultFlagStateResolver
import app.feature.flags.FlagLoader
import resolvers.FlagStateResolver
import resolvers.ObservableFlagResolver

class CompositeFlagStateResolver private constructor(
    private val stateResolvers: List<FlagStateResolver>,
    private val flagGroups: MutableList<FeatureFlagCategory>,
) {

    /**
     * Holds each flag's answer after the first isEnabled call and keeps it until an observable
     * resolver reports a change.
     */
    private val flagCache = mutableMapOf<FeatureFlag, Boolean>()
    /**
     * Each entry is run, in list order, right after the cache is cleared by a change notification.
     */
    private val pendingCallbacks = mutableListOf<() -> Unit>()

    init {
        val observableResolvers = stateResolvers
            .filterIsInstance<ObservableFlagResolver>()
        if (observableResolvers.isNotEmpty()) {
            // Any change reported by an observable resolver invalidates the cached flag states.
            val callback: () -> Unit = {
                flagCache.clear()
                pendingCallbacks.forEach { callback ->
                    callback()
                }
            }
            observableResolvers.forEach { resolver ->
                resolver.observe(callback)
            }
        }
    }

    suspend fun fetch() {
        withContext(Dispatchers.Default) {
            // The 4000 ms limit covers all loaders together, not each loader. On expiry a
            // TimeoutCancellationException leaves fetch.
            withTimeout(4000L) {
                val flagLoaders = stateResolvers
                    .filterIsInstance<FlagLoader>()
                // Each loader has its own try, so a loader that throws does not stop the
                // remaining loaders from loading.
                flagLoaders.forEach { flagResolver ->
                    try {
                        flagResolver.load()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // Loading errors are logged and the next loader is tried.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns the cached answer when there is one. Otherwise it computes the answer and stores it.
     */
    fun isEnabled(flag: FeatureFlag): Boolean {
        if (flagCache.containsKey(flag)) {
            flagCache[flag]?.let {
                return it
            }
            flagCache.remove(flag)
            return isEnabled(flag)
        }
        val preconditions = flag.preconditions
        // An unmet precondition forces false before any resolver is asked. A met precondition, or
        // no precondition at all, gives null, so resolution continues.
        val preconditionState: Boolean? = if (preconditions != null && !preconditions.isMet()) false else null
        // The first resolver in priority order whose isEnabledFor is true decides through
        // isForcedFor. If no resolver claims the flag, defaultValue is used. For example, with
        // priorities 10 and 1 that both claim the flag, the priority-10 resolver decides.
        val state = preconditionState ?: stateResolvers.firstOrNull {
            it.isEnabledFor(flag)
        }?.isForcedFor(flag) ?: flag.defaultValue
        // The result is cached, including a false caused by a precondition, so the precondition is
        // not checked again until the cache is cleared.
        flagCache[flag] = state
        return state
    }

    /**
     * Returns the first non-null value in priority order, or null if no resolver has the key.
     * These values are not cached.
     */
    fun getLongValue(key: String): Long? {
        return stateResolvers.firstNotNullOfOrNull {
            it.getLongValue(key)
        }
    }

    companion object {

        /**
         * Starts with two flag groups and DefaultFlagStateResolver. Callers may add more before
         * calling build.
         */
        fun createDefaultBuilder(): Builder {
            return Builder()
                .addFlagGroup(DeveloperFlagSet())
                .addFlagGroup(
                    FeatureFlagSet()
                )
                .addStateResolver(DefaultFlagStateResolver())
        }
    }

    class Builder {
        private val stateResolvers = mutableListOf<FlagStateResolver>()
        private val flagGroups = mutableListOf<FeatureFlagCategory>()

        fun addFlagGroup(group: FeatureFlagCategory): Builder {
            flagGroups += group
            return this
        }

        fun addStateResolver(stateResolver: FlagStateResolver): Builder {
            stateResolvers += stateResolver
            return this
        }

        /**
         * The resolvers are passed as a sorted copy, but flagGroups is the builder's own list,
         * which is shared with the built instance.
         */
        fun build(): CompositeFlagStateResolver {
            return CompositeFlagStateResolver(
                stateResolvers = stateResolvers
                    .sortedWith(ComparatorByPriority()),
                flagGroups = flagGroups,
            )
        }

        // Orders resolvers from highest to lowest priority.
        class ComparatorByPriority : Comparator<FlagStateResolver> {

            override fun compare(first: FlagStateResolver, second: FlagStateResolver): Int {
                // Swapping the arguments gives descending order. For example, priorities 1 and 5
                // sort as 5, then 1.
                return compareValues(second.priority, first.priority)
            }
        }
    }
}
