/*
 * A Parcelable holder for an optional Price, a list of PaymentSystemVM and two optional
 * PaymentMethodVM values; @Parcelize generates the parcel code.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRefillVM(
    val sum: Price? = null,
    val paymentSystems: List<PaymentSystemVM>,
    val selectedItem: PaymentMethodVM? = null,
    val newSelectedItem: PaymentMethodVM? = null
) : Parcelable
