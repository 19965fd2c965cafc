/*
 * Defines an entry-set base class whose subclasses implement containsEntry and removeEntry for
 * Map.Entry elements.
 */
package collections

import java.util.Map
import kotlin.collections.AbstractMutableSet

abstract class AbstractEntrySet<K, V> : AbstractMutableSet<Map.Entry<K, V>>() {
        /**
         * Final, so set membership and removal always route through these hooks.
         */
        final override fun contains(element: Map.Entry<K, V>): Boolean = containsEntry(element)
        final override fun remove(element: Map.Entry<K, V>): Boolean = removeEntry(element)

        abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
        abstract fun removeEntry(element: Map.Entry<K, V>): Boolean
    }
