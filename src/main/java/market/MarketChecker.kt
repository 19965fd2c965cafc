/*
 * Tells, through suspending calls, whether the current market is one of four countries.
 */
package market

interface MarketChecker {
    suspend fun isPolandCurrentSuspend(): Boolean

    suspend fun isSerbiaCurrentSuspend(): Boolean

    suspend fun isKyrgyzstanCurrentSuspend(): Boolean

    suspend fun isAzerbaijaniCurrentSuspend(): Boolean
}
