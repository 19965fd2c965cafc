/*
 * Lets the rating module's RatingRepository serve as this package's CsatRepository by forwarding
 * sendFeedback unchanged.
 */
package app.csat

import classified.yalla.rating.data.repository.RatingRepository

class CsatRepositoryAdapter(
    private val csatRepository: RatingRepository
): CsatRepository {
    override suspend fun sendFeedback(
        ratingType: String?,
        rating: Int,
        source: String?,
        subject: String?,
        comment: String?,
        extra: String?,
        params: Map<String, String>?
    ) {
        // Values pass through in the order they arrived in. Only the parameter names differ from
        // the interface's.
        csatRepository.sendFeedback(
            ratingType,
            rating,
            source,
            subject,
            comment,
            extra,
            params
        )
    }

}
