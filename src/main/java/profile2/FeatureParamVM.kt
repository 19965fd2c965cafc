/*
 * An Identifiable item for a profile parameter row, with an icon resource, optional texts and a
 * blocked flag.
 */
package profile2

import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import common.model.Identifiable

data class FeatureParamItem(
        val iconResId: Int,
        val title: String?,
        val subTitle: String? = null,
        val isBlocked: Boolean = false,
        val blockType: ProfileBlockType
) : Identifiable {
    /**
     * Derived from blockType, so items with the same block type share an id.
     */
    val id: Long
        get() = blockType.id.toLong()

    override fun id() = id
}
