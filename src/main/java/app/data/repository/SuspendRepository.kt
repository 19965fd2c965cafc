/*
 * Declares two suspending operations: a load that reports a Boolean, and a refresh that takes a
 * force flag.
 */
package app.data.repository

/**
 * Suspend-style methods.
 */
interface SuspendRepository {
    suspend fun loadItems(): Boolean
    suspend fun refresh(force: Boolean)
}
