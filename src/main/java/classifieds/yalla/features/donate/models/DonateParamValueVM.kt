/*
 * Parcelable donate option that pairs a string id and display text with a wallet price, and
 * exposes them through SelectedValue and Identifiable.
 */
package classifieds.yalla.features.donate.models

import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.wallet.domain.model.WalletPrice
import common.model.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DonateParamValueVM(
    val id: String,
    val value: String,
    val walletPriceDTO: WalletPrice
) : SelectedValue, Parcelable, Identifiable {
    /**
     * The numeric id is the string id's hashCode widened to Long.
     */
    override fun id(): Long = id.hashCode().toLong()

    override fun valueForUi(): String = value
}
