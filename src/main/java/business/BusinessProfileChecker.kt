/*
 * Answers in a suspending call whether a business profile is available.
 */
package business

interface BusinessProfileChecker {
    suspend fun isBusinessProfileAvailable(): Boolean
}
