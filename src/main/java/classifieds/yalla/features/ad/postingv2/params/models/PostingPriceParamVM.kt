/*
 * Holds one price field of the ad-posting form as a parcelable value: the amount and currency the
 * user chose, the currencies on offer, and the text shown while no amount is set. Only id takes
 * part in equality and hashing, so copies that differ in their selection still compare equal.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.shared.data.model.Currency
import classifieds.yalla.shared.hashValues
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostingPriceParamVM(
    override val isRequired: Boolean,
    override val isMultiSelect: Boolean,
    override val isLocationPage: Boolean,
    override val isRange: Boolean,
    override val kind: AdParamTypeDTO,
    override val name: String,
    override val id: Long,
    override val labelFrom: String?,
    override val labelTo: String?,
    override val type: AdInputTypeDTO?,
    val currencies: ArrayList<Currency>?,
    override val hint: String,
    val negotiableText: String,
    val selectedCurrency: Currency? = null,
    val selectedValue: String? = null
) : PostingParam {

    override fun hasSelectedValue(): Boolean = selectedValue != null

    override fun valueForUi(): String {
        // With selectedValue "100" and a currency whose currency is "USD", this gives "100 USD".
        return if (hasSelectedValue()) {
            "$selectedValue ${selectedCurrency?.currency}"
        } else {
            negotiableText
        }
    }

    // Params are identified by their id only.
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as PostingPriceParamVM

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing id alone keeps the hash in line with equals, which compares only id.
        return hashValues(id)
    }

}
