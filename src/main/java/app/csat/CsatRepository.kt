package app.csat

/**
 * Sends one rating with its feedback. Score is required; every other field may be null.
 */
interface CsatRepository {

    suspend fun sendFeedback(
        comment: String?,
        score: Int,
        product: String?,
        feature: String?,
        source: String?,
        type: String?,
        eventDetails: Map<String, String>?,
    )
}
