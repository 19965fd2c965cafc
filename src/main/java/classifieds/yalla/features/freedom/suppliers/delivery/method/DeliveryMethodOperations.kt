/*
 * Loads delivery options from the API on the IO dispatcher and maps the response into view models,
 * one per delivery method and FAQ entry, each group wrapped in a BlockList.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.freedom.suppliers.delivery.method.models.DeliveryEntity
import delivery.DeliveryEntityVM
import delivery.DeliveryMethodVM
import delivery.FaqVM
import blocks.BlockList
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class DeliveryMethodOperations(
        private val apiManager: APIManager,
        private val coroutineDispatchers: CoroutineDispatchers
){
    /**
     * Both the API call and the conversion run in the IO context, so callers need not switch
     * threads themselves.
     */
    suspend fun getDeliveryMethods(): DeliveryEntityVM = withContext(coroutineDispatchers.io){
        convertDeliveryEntity(apiManager.getDeliveryMethod())
    }

    private fun convertDeliveryEntity(entity: DeliveryEntity): DeliveryEntityVM {
        val deliveryMethodList = BlockList(entity.deliveryMethod.map {
            // A null price becomes an empty string; the other fields pass through unchanged.
            DeliveryMethodVM(it.icon, it.title, it.description, it.price ?: "", it.apiUrl, it.trackingInfo)
        })

        val faqList = BlockList(entity.faq.map {
            FaqVM(it.name, it.url)
        })

        return DeliveryEntityVM(deliveryMethodList, faqList)
    }
}
