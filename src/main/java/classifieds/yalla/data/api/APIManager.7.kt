package classifieds.yalla.data.api

import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.features.freedom.model.FreedomStatistics
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryForm
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingEntity
import classifieds.yalla.features.freedom.suppliers.purpose.models.PurposeEntity
import classifieds.yalla.features.subscriptions.searches.model.SubscriptionUnreadCountResponse
import classifieds.yalla.model3.User
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.model3.apirequests.SubscriptionPurchaseBody
import classifieds.yalla.model3.payment.SubscriptionPurchaseId
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * Each call is wrapped in mapError with a method-and-path string for its endpoint, so failures
 * from every endpoint go through the same handling.
 */
@Singleton
class APIManager(private val apiService: APIService) : APIManagerType {

    companion object

    suspend fun getPurposes(): List<PurposeEntity> {
        return mapError("GET v3/marketplace/supplier/purpose") {
            apiService.getPurposes()
        }
    }

    override suspend fun getRecommendations(categoryId: Long): AdRecommendationsDTO {
        return mapError("GET v3/ads/my-ad-recommendations/{category_id}") {
            apiService.getRecommendations(categoryId)
        }
    }

    suspend fun getRecommendedForUser(url: String, searchQuery: Map<String, String>): FeedAds {
        return mapError("GET v3/ads/recommendation-by-user") {
            apiService.getRecommendedForUser(url, searchQuery)
        }
    }

    suspend fun getSellingStatistics(): FreedomStatistics {
        return mapError("GET freedom/v3/profile/statistic") {
            apiService.getSellingStatistics()
        }
    }

    suspend fun getStatus(versionCode: Int) {
        mapError("GET v3/versions/status") {
            // The try sits inside the mapError block, so a swallowed HTTP error ends the block
            // normally and mapError sees success. Failures that are not HttpException, such as
            // network I/O errors, are not caught here and still reach mapError.
            try {
                apiService.getStatus()
            } catch (e: HttpException) {
                // Only 409 and 410 are passed on; other HTTP errors are ignored.
                val code = e.code()
                // A 409 or 410 is rethrown unchanged, so callers can tell these two codes apart
                // from the silent success path.
                if (code == 409 || code == 410) {
                    throw e
                }
            }
        }
    }

    suspend fun getStories(): List<OnboardingEntity> {
        return mapError("GET v3/marketplace/supplier/stories") {
            apiService.getStories()
        }
    }

    suspend fun getSubscriptionPurchase(purchaseBody: SubscriptionPurchaseBody): SubscriptionPurchaseId {
        return mapError("POST v3/purchases/create-campaign-daily") {
            apiService.getSubscriptionPurchase(purchaseBody)
        }
    }

    suspend fun getSubscriptionsUnreadCount(): SubscriptionUnreadCountResponse {
        return mapError("GET v3/subscriptions/unread-count") {
            apiService.getSubscriptionsUnreadCount()
        }
    }

    suspend fun getSupplierDeliveryForm(url: String): DeliveryForm {
        return mapError("GET v3/marketplace/supplier/delivery-form") {
            apiService.getSupplierDeliveryForm(url)
        }
    }

    override suspend fun getUser(userId: Long): User {
        return mapError("GET v3/users/{userId}") {
            apiService.getUser(userId)
        }
    }

    suspend fun getUserCVSForAd(url: String): FeedAds {
        return mapError("GET v4/resumes/fetch/{adId}") {
            apiService.getUserCVSForAd(url)
        }
    }

    override suspend fun getUserStatus(userIds: List<Long>): List<UserStatus> {
        return mapError("GET v3/users/get-user-status") {
            apiService.getUserStatus(userIds)
        }
    }

    /**
     * The url and query map go to the service as given; this class does not build or check them.
     */
    suspend fun home(url: String, searchQuery: Map<String, String>): FeedAds {
        return mapError("GET v3/ads") {
            apiService.home(url, searchQuery)
        }
    }
}
