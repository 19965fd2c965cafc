/*
 * Parcelable wrapper for an optional wallet price sum, which defaults to null.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcelable
import classifieds.yalla.wallet.domain.model.WalletPrice
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRefillSelectVM(val sum: WalletPrice? = null) : Parcelable
