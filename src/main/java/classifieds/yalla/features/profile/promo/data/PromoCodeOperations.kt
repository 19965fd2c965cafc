/*
 * Redeems a promo code through the API on the IO dispatcher and turns the raw reply into a
 * PromoCodeResult. An error status keeps the server's message, and anything else maps to a
 * localized success text.
 */
package classifieds.yalla.features.profile.promo.data

import dispatchers.CoroutineDispatchers
import app.resources4.StringResources
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.profile.promo.model.PromoCodeApiResponse
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.withContext

class PromoCodeOperations(
    private val apiManager: APIManager,
    private val stringResStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun redeemPromoCode(code: String): PromoCodeResult = withContext(coroutineDispatchers.io) {
        apiManager.redeemPromoCode(code).let { result ->
            if (result.status == PromoCodeApiResponse.ERROR) {
                // A reply marked as error but carrying no message does not become an Error result.
                // It is handed to fail instead.
                PromoCodeResult.Error(result.message ?: fail("No error message from API endpoint"))
            } else {
                PromoCodeResult.Success(stringResStorage.getString(StringResources.promo_code_redeemed))
            }
        }
    }

}
