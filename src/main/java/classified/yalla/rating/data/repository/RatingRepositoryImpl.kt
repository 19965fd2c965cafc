/*
 * Implements RatingRepository by packing the arguments into one RatingMessageBodyEntity and
 * passing it to RatingApiService.sendRating. Every failure except cancellation is swallowed, so
 * callers are not told whether the send succeeded.
 */
package classified.yalla.rating.data.repository

import classifieds.yalla.rating.data.api.RatingApiService
import classifieds.yalla.rating.data.model.RatingMessageBodyEntity
import java.util.concurrent.CancellationException

class RatingRepositoryImpl(
    private val api: RatingApiService,
) : RatingRepository {

    override suspend fun sendFeedback(
        comment: String?,
        score: Int,
        product: String?,
        feature: String?,
        source: String?,
        type: String?,
        eventDetails: Map<String, String>?,
    ) {
        // The try is used as the Unit result, so once a catch branch below runs the function
        // returns normally.
        return try {
            api.sendRating(
                RatingMessageBodyEntity(
                    comment = comment,
                    score = score,
                    product = product,
                    feature = feature,
                    source = source,
                    type = type,
                    eventDetails = eventDetails,
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; otherwise the Throwable catch
            // below would absorb it.
            throw e
        } catch (e: Throwable) {
            // Send failures are ignored
        }
    }
}
