/*
 * A fixed-capacity object pool that keeps released instances in a stack array and hands out the
 * most recently released one first.
 */
package app.pool2

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private val items: Array<Any?>
    private var size: Int = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }

        return false
    }

    /**
     * Duplicates are refused by identity, then the instance is stored while capacity remains. When
     * the pool is full it returns false and the caller keeps the instance.
     */
    override fun release(instance: T) = when {
        contains(instance) -> throw IllegalStateException("Already in the pool!")
        size < items.size -> {
            items[size++] = instance
            true
        }
        else -> false
    }

    override fun acquire(): T? = when {
        size > 0 -> {
            val instance = items[--size] as T
            // Clears the slot so the pool holds no reference to an acquired object.
            items[size] = null
            instance
        }
        else -> null
    }
}
