package classifieds.yalla.data.api

import classifieds.yalla.features.ad.page.buyer.models.AdPageZenroRoBlockResponse
import classifieds.yalla.features.cart.checkout.models.CheckoutBody
import classifieds.yalla.features.cart.checkout.models.CheckoutResponse
import classifieds.yalla.features.cart.checkout.models.FreedomOrderBody
import classifieds.yalla.features.cart.checkout.models.FreedomOrderResponse
import classifieds.yalla.features.complaint.ad.AdComplaintBody
import classifieds.yalla.features.complaint.user.UserComplaintBody
import classifieds.yalla.features.messenger.data.api.requests.ChatUpdatesRequest
import classifieds.yalla.features.messenger.data.api.responses.ChatUpdatesResponse
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.model3.ChangePasswordBody
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.User
import classifieds.yalla.model3.payment.ppv.PPVCancelResponse
import javax.inject.Singleton

// Suspending calls to the API service, each one wrapped in mapError with its endpoint description.
@Singleton
class APIManager(private val apiService: APIService) : APIManagerType {

    companion object

    override suspend fun cancelCampaign(campaignId: Long): PPVCancelResponse {
        // The label is a fixed template. {campaignId} is never filled in, so every call passes the
        // same text to mapError whatever the id.
        return mapError("POST v3/campaigns/cancel/{campaignId}") {
            apiService.cancelCampaign(campaignId = campaignId)
        }
    }

    /**
     * Returns Unit. Whatever the service call yields is dropped, and only a failure from mapError
     * reaches the caller. The same holds for the other Unit methods here.
     */
    override suspend fun cancelOrder(orderId: Long) {
        mapError("POST v3/marketplace/order/cancel/{orderId}") {
            apiService.cancelOrder(orderId = orderId)
        }
    }

    override suspend fun cartCheckout(body: CheckoutBody): CheckoutResponse {
        return mapError("POST v3/marketplace/cart/checkout") {
            apiService.cartCheckout(body = body)
        }
    }

    /**
     * Without override this is not part of APIManagerType, so callers need the concrete APIManager
     * to reach it. The same holds for both complaint methods.
     */
    suspend fun changePassword(body: ChangePasswordBody): User {
        return mapError("POST v3/profiles/change-password") {
            apiService.changePassword(body = body)
        }
    }

    override suspend fun chatUpdates(request: ChatUpdatesRequest): ChatUpdatesResponse {
        // The label names v4, unlike the v3 paths elsewhere. It goes only to mapError, so
        // apiService never receives it and it does not choose the route called.
        return mapError("POST v4/chat-update/get-paginated") {
            apiService.chatUpdates(request)
        }
    }

    override suspend fun checkZenroRo(adId: Long): AdPageZenroRoBlockResponse {
        return mapError("GET v3/marketplace/cart/cart/check-limits/{ad_id}") {
            apiService.checkZenroRo(adId = adId)
        }
    }

    override suspend fun countries(): List<Country> {
        return mapError("GET v3/countries") {
            apiService.countries()
        }
    }

    suspend fun createAdComplaint(complaint: AdComplaintBody) {
        mapError("POST v3/ads/complaint/create") {
            apiService.createAdComplaint(body = complaint)
        }
    }

    override suspend fun createFavorite(adId: Long) {
        mapError("POST v3/favorites/create/{ad_id}"){
            apiService.createFavorite(adId)
        }
    }

    override suspend fun createFreedomOrder(body: FreedomOrderBody): FreedomOrderResponse {
        return mapError("POST v3/purchases/create-freedom-buyer-order") {
            apiService.createFreedomOrder(body)
        }
    }

    override suspend fun createGallery(photogalleryRequest: NewPhotogalleryRequest) {
        mapError("POST v3/galleries") {
            apiService.createGallery(body = photogalleryRequest)
        }
    }

    suspend fun createUserComplaint(complaint: UserComplaintBody) {
        mapError("POST v3/users/complaint/create") {
            apiService.createUserComplaint(body = complaint)
        }
    }

    override suspend fun currentBusinessProfile(): BusinessProfile {
        return mapError("GET v3/business-profile/profiles/full") {
            apiService.getCurrentBusinessProfile()
        }
    }

}
