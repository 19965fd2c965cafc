/*
 * Holds the state of a campaign call-back phone form as an immutable value.
 */
package app.campaign

import classifieds.yalla.features.phone.CountryPhoneCode
import common.model.Identifiable

data class CampaignCallBackVM(
    val phoneCode: CountryPhoneCode,
    val title: String = "",
    val subTitle: String? = null,
    val phoneNumber: String = "",
    val alignBottom: Boolean = false,
    val addTopExtraHeight: Boolean = true,
    val messageError: String = "",
    val loyaltyFlow: Boolean = false,
    val isMultiPhoneCode: Boolean = false,
    val isSent: Boolean = false
) : Identifiable {
    /**
     * The id derives from the title's hash, so items with equal titles share an id.
     */
    override fun id(): Long = title.hashCode().toLong()
}
