package classifieds.yalla.features.payment.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wallet payment details sent to the payment page: sum in minor units and the currency ISO code,
 * an optional deferred purchase id, the auto-refill switch, a payment type id, and whether the
 * flow sells ads (then sum and currency are left out). currency and price (whole units) are for
 * analytics only.
 */
@Parcelize
data class WalletInfo(
    val sum: Long,
    val currencyISO: Int,
    val purchaseId: String? = null,
    val isEnableAutoRefill: Boolean = false,
    val type_id: Int? = null,
    val isSellAdsFlow: Boolean = false,
    val currency: String? = null,
    val price: Double? = null
) : Parcelable
