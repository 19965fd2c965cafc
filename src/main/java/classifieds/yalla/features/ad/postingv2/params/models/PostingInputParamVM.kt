/*
 * A parcelable posting parameter that carries an optional selectedValue and exposes it through the
 * PostingParam methods, while equality and hashing look at id alone.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.shared.hashValues
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostingInputParamVM(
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
        val selectedValue: String? = null
) : PostingParam {

        /**
         * Replaces data-class equality: same id means equal even if selectedValue or any other
         * field differs, so comparing by equals cannot spot a changed value.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) {
                        return true
                }

                if (other == null || javaClass != other.javaClass) {
                        return false
                }

                other as PostingInputParamVM

                return id == other.id
        }

        /**
         * Only id is passed, matching equals, so equal instances get the same hash.
         */
        override fun hashCode(): Int = hashValues(id)

        /**
         * An empty string counts as no selection, just like null.
         */
        override fun hasSelectedValue(): Boolean = !selectedValue.isNullOrEmpty()

        override fun valueForUi(): String = selectedValue ?: ""
}
