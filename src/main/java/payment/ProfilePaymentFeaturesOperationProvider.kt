package payment

import android.util.SparseArray
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeatureV2
import paidfeature.PaidFeatureInfo

/**
 * Paid features keyed by feature id, for the profile ad lists.
 */
interface ProfilePaymentFeaturesOperationProvider {

    suspend fun getFeatures(): SparseArray<PaidFeatureV2>

    suspend fun getFeaturesProvider(): SparseArray<PaidFeatureInfo>
}
