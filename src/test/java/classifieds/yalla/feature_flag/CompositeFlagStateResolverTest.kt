/*
 * Tests CompositeFlagStateResolver, which is built through its Builder from resolvers that each
 * carry a priority. In the stub resolver, a flag is known when its map holds the key, and the
 * stored boolean is the forced value. Its set method writes the map first and then calls every
 * callback registered through observe. This lets a test push a change into the composite after
 * build().
 */
package classifieds.yalla.feature_flag

import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.feature_flag.model.flag.Flag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import resolvers.FlagStateResolver
import resolvers.ObservableFlagResolver

/** How the app decides a feature flag (country autodetect, banners, ...) from its resolvers. */
class CompositeFlagStateResolverTest {

    private class Resolver(
        override val priority: Int,
        private val states: MutableMap<Flag, Boolean>,
    ) : FlagStateResolver, ObservableFlagResolver {
        private val observers = mutableListOf<() -> Unit>()
        /**
         * A flag absent from the map is unknown to this resolver, so the composite has to ask
         * another resolver or fall back to the flag's default.
         */
        override fun isEnabledFor(flag: Flag) = states.containsKey(flag)
        /**
         * getValue throws for a key the map lacks, so this only answers for flags that
         * isEnabledFor reported.
         */
        override fun isForcedFor(flag: Flag) = states.getValue(flag)
        override fun getLongValue(key: String): Long? = null
        override fun observe(callback: () -> Unit) {
            observers += callback
        }

        fun set(flag: Flag, state: Boolean) {
            states[flag] = state
            // The callbacks run after the map is written, so any re-read they trigger already sees
            // the new state.
            observers.forEach { it() }
        }
    }

    @Test
    fun theHighestPriorityResolverThatKnowsTheFlagDecidesElseItsDefault() {
        val flag = FeatureFlag.COUNTRY_AUTODETECT
        val resolver = CompositeFlagStateResolver.Builder()
            .addStateResolver(Resolver(1, mutableMapOf(flag to true)))
            .addStateResolver(Resolver(5, mutableMapOf(flag to false)))
            .addStateResolver(Resolver(9, mutableMapOf()))
            .build()
        // Priority 9 knows nothing and is passed over; of priority 1 (true) and priority 5
        // (false), priority 5 is higher, so the answer is false.
        assertFalse(resolver.isEnabled(flag))

        val none = CompositeFlagStateResolver.Builder().addStateResolver(Resolver(1, mutableMapOf())).build()
        // No resolver knows the flag here, so the result is the flag's own defaultValue.
        assertEquals(flag.defaultValue, none.isEnabled(flag))
    }

    @Test
    fun aChangeReportedByAnObservableResolverReplacesTheCachedState() {
        val flag = FeatureFlag.DISCOUNT_BANNER
        val remote = Resolver(1, mutableMapOf(flag to true))
        val resolver = CompositeFlagStateResolver.Builder().addStateResolver(remote).build()
        assertTrue(resolver.isEnabled(flag))

        // The composite first saw true; the notification makes the next isEnabled return false
        // instead of the earlier value.
        remote.set(flag, false)
        assertFalse(resolver.isEnabled(flag))
    }
}
