/*
 * Declares the shared contract for posting parameters, adding flags, labels and input types on top
 * of Param and SelectedValue, and answers Param's id() from the id property.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.presentation_base.model.Param

interface PostingParam : Param, SelectedValue {

    val isRequired: Boolean

    val isMultiSelect: Boolean

    val isLocationPage: Boolean

    val isRange: Boolean

    val kind: AdParamTypeDTO

    val name: String

    val id: Long

    val labelFrom: String?

    val labelTo: String?

    val type: AdInputTypeDTO?

    val hint: String

    override fun id(): Long = id
}
