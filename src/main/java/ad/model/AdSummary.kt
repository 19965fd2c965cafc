/*
 * Holds a single String field in an immutable data class.
 */
package ad.model

data class AdSummary(
    val hasSummary: String
)
