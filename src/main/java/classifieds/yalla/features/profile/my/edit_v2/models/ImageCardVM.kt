/*
 * Card item that ties a drawable resource id and a string resource id to a profile block type,
 * which defaults to Initial.
 */
package classifieds.yalla.features.profile.my.edit_v2.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import common.model.Identifiable

data class ImageCardVM(
    private val id: Long,
    @DrawableRes
    val imgResId: Int,
    @StringRes
    val textResId: Int,
    val blockType: ProfileBlockType = ProfileBlockType.Initial
) : Identifiable {
    /**
     * Returns the private constructor id to meet the Identifiable contract.
     */
    override fun id(): Long = id
}
