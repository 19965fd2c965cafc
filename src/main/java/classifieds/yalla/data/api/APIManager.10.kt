package classifieds.yalla.data.api

import classifieds.yalla.features.auth.confirmation.sms.models.SmsResendBody
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormBody
import classifieds.yalla.features.messenger.data.api.requests.SendMessageRequest
import classifieds.yalla.features.messenger.data.api.requests.TriggerMessageRequest
import classifieds.yalla.features.messenger.data.api.requests.TypingRequest
import classifieds.yalla.features.messenger.data.api.requests.UnblockUserRequest
import classifieds.yalla.features.messenger.data.api.requests.UnreadMessageCountRequest
import classifieds.yalla.features.messenger.data.api.responses.MessageSentResponse
import classifieds.yalla.features.messenger.data.api.responses.UnreadCountResponse
import classifieds.yalla.features.modals.models.entity.ModalEntityRequest
import classifieds.yalla.features.payment.feedback.model.PaymentFailResponse
import classifieds.yalla.features.payment.feedback.model.PaymentFeedbackBody
import classifieds.yalla.model3.User
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.model3.apirequests.SocialBody
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

// Suspending calls to the API service, each sent through mapError with the request's method and path.
@Singleton
class APIManager @Inject constructor(private val apiService: APIService) : APIManagerType {

    companion object

    /**
     * With no override, this is not declared by APIManagerType, so callers holding only the
     * interface cannot reach it.
     */
    suspend fun triggerAutoMessage(body: TriggerMessageRequest) {
        mapError("POST v3/messages/trigger-auto-message") {
            apiService.triggerAutoMessage(body)
        }
    }

    /**
     * Returns Unit, so any value the service call produces is dropped here.
     */
    override suspend fun typing(typingRequest: TypingRequest) {
        mapError("GET v4/message/typing") {
            apiService.typing(typingRequest)
        }
    }

    override suspend fun sendMessage(request: SendMessageRequest,
                                     socketId: String): MessageSentResponse {
        return mapError("POST v4/message/send") {
            apiService.sendMessage(request, socketId)
        }
    }

    override suspend fun totalUnreadCount(request: UnreadMessageCountRequest): UnreadCountResponse {
        return mapError("POST v4/chat-update/unread-count") {
            apiService.totalUnreadCount(request)
        }
    }

    override suspend fun unblockUser(request: UnblockUserRequest) {
        mapError("POST v4/user/unblock") {
            apiService.unblockUser(request)
        }
    }

    override suspend fun smsResend(body: SmsResendBody): User {
        return mapError("POST v3/users/sms-resend") {
            apiService.smsResend(body)
        }
    }

    override suspend fun socialAuth(socialBody: SocialBody): User {
        return mapError("POST v3/users/social-login") {
            apiService.socialAuth(socialBody)
        }
    }

    /**
     * Also outside APIManagerType, so it is reachable only through APIManager.
     */
    suspend fun submitFeedback(uuid: String, comment: PaymentFeedbackBody): PaymentFailResponse {
        // "{uuid}" stays literal in the label; the actual uuid goes only to the service call.
        return mapError("POST v3/payment-feedback/{uuid}/submit") {
            apiService.submitFeedback(uuid, comment)
        }
    }

    override suspend fun sendUserModals(body: ModalEntityRequest) {
        mapError("POST v3/user-modals") {
            apiService.sendUserModals(body)
        }
    }

    override suspend fun soldAds(url: String, searchQuery: Map<String, String?>): FeedAds {
        // The label keeps the route template, not the url passed in, so sold-ads calls for every
        // user share one label.
        return mapError("GET v3/ads/sold/{userId}") {
            apiService.soldAds(url, searchQuery)
        }
    }

    override suspend fun similarAds(url: String, searchQuery: Map<String, String?>): FeedAds {
        // As with sold ads, the label stays fixed; the real adId travels only inside url.
        return mapError("GET v3/ads/related-items/{adId}") {
            apiService.similarAds(url, searchQuery)
        }
    }

    /**
     * Returns the raw Response, so the caller reads the status and body itself. With no override,
     * this is not part of APIManagerType and needs the concrete class.
     */
    suspend fun sendDeliveryForm(url: String, body: DeliveryFormBody): Response<ResponseBody> {
        return mapError("POST v3/marketplace/supplier/order") {
            apiService.sendDeliveryForm(url, body)
        }
    }

}
