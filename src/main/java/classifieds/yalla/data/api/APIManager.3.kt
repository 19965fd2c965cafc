package classifieds.yalla.data.api

import classifieds.yalla.features.messenger.data.api.requests.DeleteChatsRequest
import classifieds.yalla.features.messenger.data.api.requests.IdBody
import classifieds.yalla.features.payment.feedback.model.PaymentFailResponse
import classifieds.yalla.model3.User
import classifieds.yalla.model3.ad.FeedAds
import javax.inject.Singleton
import retrofit2.HttpException

// Suspending calls that load a custom feed, deactivate and delete ads, delete favorites,
// galleries, chats, messages, images, avatar and profile, and decline payment feedback.
// Used here, declared in other parts:
//   private suspend fun <T> mapError(method: String, function: suspend () -> T): T
@Singleton
class APIManager(private val apiService: APIService) : APIManagerType {
    companion object {
        private const val ERROR_CODE_NOT_FOUND = 404
    }

    /**
     * The label passed to mapError is the full url, since this feed has no fixed route template.
     */
    suspend fun customFeedAds(url: String): FeedAds = mapError(url) {
        apiService.customFeedAds(url)
    }

    // A 404 means the images are already gone, so it is not treated as an error
    override suspend fun deleteImages(imageIds: List<String>) = mapError<Unit>("DELETE v3/images/remove-by-ids") {
        try {
            apiService.deleteImages(imageIds)
        } catch (e: Throwable) {
            // Only a 404 HttpException is swallowed; every other Throwable, including coroutine
            // cancellation, is rethrown so callers still see it.
            if (!(e is HttpException && e.code() == ERROR_CODE_NOT_FOUND)) {
                throw e
            }
        }
    }

    /**
     * The explicit Unit type argument discards whatever apiService returns, so these functions
     * return Unit. Labels are route templates, so the ad id itself never goes into them.
     */
    override suspend fun deleteAd(adId: Long) = mapError<Unit>("DELETE v3/ads/{id}") {
        apiService.deleteAd(adId)
    }

    override suspend fun deactivateAd(adId: Long) = mapError<Unit>("PUT v3/ads/{id}/deactivate") {
        apiService.deactivateAd(adId)
    }

    suspend fun deleteAllFavorites() = mapError<Unit>("DELETE v3/favorites/delete/all") {
        apiService.cleanFavorites()
    }

    override suspend fun deleteFavorite(adId: Long) = mapError<Unit>("DELETE v3/favorites/delete/{ad_id}") {
        apiService.deleteFavorite(adId)
    }

    override suspend fun deleteGallery(galleryId: Int) = mapError<Unit>("DELETE v3/galleries/{galleryId}") {
        apiService.deleteGallery(galleryId)
    }

    override suspend fun deleteProfile() = mapError<Unit>("DELETE v3/profiles") {
        apiService.deleteProfile()
    }

    override suspend fun deleteChats(request: DeleteChatsRequest) = mapError<Unit>("POST v4/chat-update/bulk-hide") {
        apiService.deleteChat(request)
    }

    override suspend fun deleteMessage(request: IdBody) = mapError<Unit>("POST v4/message/soft-delete") {
        apiService.deleteMessage(request)
    }

    override suspend fun deleteAvatar(): User = mapError("DELETE v3/profiles/avatar") {
        apiService.deleteAvatar()
    }

    suspend fun declineFeedback(uuid: String): PaymentFailResponse = mapError("POST v3/payment-feedback/{uuid}/decline") {
        apiService.declineFeedback(uuid)
    }
}
