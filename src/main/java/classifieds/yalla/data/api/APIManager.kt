package classifieds.yalla.data.api

import classifieds.yalla.features.auth.confirmation.phone.models.CallResendBody
import classifieds.yalla.features.freedom.model.Comment
import classifieds.yalla.features.messenger.data.api.requests.BlockUserRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.model3.apirequests.SubscriptionPurchaseBody
import classifieds.yalla.model3.payment.ResponseStatus
import classifieds.yalla.shared.data.network.ErrorLogger
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@Singleton
class APIManager @Inject constructor(
        private val apiService: APIService,
        private val logError: ErrorLogger) : APIManagerType {

    private fun createImageBody(path: String): MultipartBody.Part {
        val file = File(path)
        // The file is read only when the request body is written, so a missing path fails at send
        // time, not here.
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Sent as form field "image" under the file's own name, e.g. "/tmp/a.jpg" gives "a.jpg".
        return MultipartBody.Part.createFormData("image", file.name, body)
    }

    // Runs the call; any failure is passed to the error logger with the endpoint name and rethrown.
    private suspend fun <T> mapError(method: String, function: (suspend () -> T)): T = try {
        function()
    } catch (error: Throwable) {
        // The thrown value is whatever the logger returns for this error, so callers see that
        // mapped exception, not the raw one. Catching Throwable means coroutine cancellation also
        // passes through here.
        throw logError.mapError(error, method)
    }

    /**
     * The endpoint string is only a label for error logging; placeholders like {userId} are never
     * filled in.
     */
    override suspend fun activeAds(url: String, searchQuery: Map<String, String>) =
        mapError("GET v3/ads/active/{userId}") {
            apiService.activeAds(url, searchQuery)
        }

    /**
     * The trailing let {} drops the response so the function returns Unit; callers learn only
     * success or a thrown error.
     */
    override suspend fun activateAd(adId: Long) = mapError("POST v32/posting-ads/{adId}/activate") {
        apiService.activateAd(adId)
    }.let {}

    override suspend fun addToCart(adId: Long) = mapError("POST v3/marketplace/cart/cart/{id}") {
        apiService.addToCart(adId)
    }.let {}

    override suspend fun addToFavoritesFromCart(
        adId: Long,
        expand: Boolean
    ): List<FeedAd> =
        mapError("POST v3/marketplace/cart/add-to-favorites/{id}") {
            // Expand sends "cart"; otherwise null is passed for that parameter.
            apiService.addToFavoritesFromCart(adId, if (expand) "cart" else null)
        }

    override suspend fun activateBusinessProfile(
        packageId: Long,
        featuresRequest: FeaturesRequest
    ): BusinessProfile =
        mapError("POST v3/business-profile/profiles/package/{packageId}") {
            apiService.activateBusinessProfile(packageId, featuresRequest)
        }

    suspend fun buySubscription(purchaseBody: SubscriptionPurchaseBody): ResponseStatus =
        mapError("POST v3/purchases/pay-campaign-daily") {
            apiService.buySubscription(purchaseBody)
        }

    override suspend fun callStatus(tmpToken: String) =
        mapError("GET v3/users/call-status/{tmp_token}") {
            apiService.callStatus(tmpToken)
        }

    override suspend fun callResend(body: CallResendBody) =
        mapError("POST v3/users/call-resend") { apiService.callResend(body) }

    override suspend fun blockUser(request: BlockUserRequest) =
        mapError("POST v4/chat-update/bulk-hide") { apiService.blockUser(request) }.let {}

    suspend fun addComment(comment: Comment): Comment =
        mapError("POST v3/commentaries") { apiService.addComment(comment) }

    /**
     * Standard HTTP status codes.
     */
    companion object {
        const val ACCEPTED_HTTP_CODE = 202
        const val OK_HTTP_CODE = 200
        const val BAD_REQUEST_HTTP_CODE = 400
        const val UNAUTHORISED_HTTP_CODE = 401
        const val EXPECTATION_FAILED_HTTP_CODE = 417
        const val INVALID_MODEL_HTTP_CODE = 422
        const val NOT_FOUND_HTTP_CODE = 404
        const val CONFLICT = 409
        const val FORBIDDEN = 403
        const val PRECONDITION_FAILED = 412
        const val GONE = 410
    }

}
