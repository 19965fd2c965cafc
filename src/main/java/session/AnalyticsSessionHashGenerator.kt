package session

/**
 * Makes a new analytics session hash on each call.
 */
interface AnalyticsSessionHashGenerator {
    suspend fun generate(): String
}
