/*
 * Contract for sending feedback; only score is non-null, and every other argument may be null.
 */
package classified.yalla.rating.data.repository

interface RatingRepository {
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
