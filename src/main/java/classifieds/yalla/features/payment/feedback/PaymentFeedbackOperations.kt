/*
 * Groups the payment feedback actions behind one class. The input model comes from
 * PaymentFeedbackStorage. Declining and submitting feedback go through APIManager on the IO
 * dispatcher, and tracking goes to PaymentsAnalytics.
 */
package classifieds.yalla.features.payment.feedback

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.payment.feedback.model.PaymentFeedbackBody
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.features.location.DateTimeProcessor

import dispatchers.CoroutineDispatchers

import kotlinx.coroutines.withContext

class PaymentFeedbackOperations(
    private val apiManager: APIManager,
    private val storage: PaymentFeedbackStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val isoCurrencyStorage: CurrencyCatalog,
    private val resStorage: ResourceStorage,
    private val paymentsAnalytics: PaymentsAnalytics,
    private val dateTimeProcessor : DateTimeProcessor
) {
    fun getInputModel(): InputVM {
        return storage.createInputVm()
    }

    /**
     * Switches to the IO dispatcher and returns whatever apiManager.declineFeedback returns.
     */
    suspend fun declineFeedback(id: String) = withContext(coroutineDispatchers.io()) {
        apiManager.declineFeedback(id)
    }

    /**
     * Forwards to analytics without switching dispatcher.
     */
    suspend fun trackFeedback(uuid: String, flag: String) {
        paymentsAnalytics.trackPaymentFeedback(uuid, flag)
    }

    /**
     * It only calls saveNextTimeShow on the storage and removes nothing else itself.
     */
    suspend fun clearStorage() {
        storage.saveNextTimeShow()
    }

    /**
     * Wraps the free-text comment in a PaymentFeedbackBody and submits it under the payment uuid
     * on the IO dispatcher.
     */
    suspend fun sendFeedback(uuid: String, comment: String) = withContext(coroutineDispatchers.io()) {
        val body = PaymentFeedbackBody(comment)
        apiManager.submitFeedback(uuid, body)
    }

    companion object
}
