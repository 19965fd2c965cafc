/*
 * Holds one single-choice field of the ad-posting form as a parcelable value: the options it
 * offers and the option chosen, if any. Its display text comes from the chosen option. Equality
 * and hashing use only id, so a copy with a different selection still equals the original.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.shared.hashValues
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostingSingleChoiceParamVM(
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
    override val hint: String,
    val values: List<PostingParamValueVM>,
    val selectedValue: PostingParamValueVM? = null
) : PostingParam {

    override fun hasSelectedValue(): Boolean = selectedValue != null

    override fun valueForUi(): String {
        // Gives empty text while nothing is chosen.
        return selectedValue?.value ?: ""
    }

    // Params are identified by their id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as PostingSingleChoiceParamVM

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return hashValues(id)
    }
}
