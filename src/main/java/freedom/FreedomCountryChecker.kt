/*
 * One suspending yes-or-no check, isFreedomCountrySuspend; implementations decide how the answer
 * is found.
 */
package freedom

interface FreedomCountryChecker {
    suspend fun isFreedomCountrySuspend(): Boolean
}
