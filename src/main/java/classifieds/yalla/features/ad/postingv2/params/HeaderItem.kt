/*
 * Section header row with a title and flags for multi-choice and required. Every header returns id
 * -14, so the id alone cannot tell two headers apart.
 */
package classifieds.yalla.features.ad.postingv2.params

import common.model.Identifiable

data class HeaderItem(
        val title: CharSequence,
        val isMultiChoice: Boolean = false,
        val isRequired: Boolean = false
) : Identifiable {
    override fun id() = -14L
}
