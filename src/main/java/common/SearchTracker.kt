/*
 * Reports a search keyword for tracking; it suspends, so callers need a coroutine.
 */
package common

interface SearchTracker {
    suspend fun trackSearch(keyword: String)
}
