/*
 * Builds a RatingMessageBodyEntity from the feedback arguments and sends it through
 * RatingApiService in one suspend call. The caller receives nothing back: sendFeedback returns
 * Unit whether the request succeeds or throws.
 */
package classifieds.yalla.rating.data.repository

import classifieds.yalla.rating.data.api.RatingApiService
import classifieds.yalla.rating.data.model.RatingMessageBodyEntity
import java.util.concurrent.CancellationException

class RatingRepositoryImpl(
    private val api: RatingApiService
) : RatingRepository {

    override suspend fun sendFeedback(
        comment: String?,
        rating: Int,
        product: String?,
        feature: String?,
        source: String?,
        type: String?,
        eventDetails: Map<String, String>?
    ) {
        // Failures are swallowed; only cancellation is propagated
        try {
            // The Int rating is sent as score; all other arguments are passed through unchanged.
            Result.success(
                api.sendRating(
                    RatingMessageBodyEntity(
                        comment = comment,
                        score = rating,
                        product = product,
                        feature = feature,
                        source = source,
                        type = type,
                        eventDetails = eventDetails
                    )
                )
            )
        } catch (e: CancellationException) {
            // kotlinx.coroutines' CancellationException is an alias of this Java class, so
            // rethrowing here keeps coroutine cancellation working.
            throw e
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
    }
}
