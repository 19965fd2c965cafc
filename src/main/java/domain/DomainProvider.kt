/*
 * Suspending lookup of the current domain, given a default domain string.
 */
package domain

interface DomainProvider {
    suspend fun currentDomainSuspend(defaultDomain: String): String
}
