package classifieds.yalla.features.ad.page

import common.model.Identifiable

/**
 * The "private CV" check row of the ad edit page; the renderer writes the checkbox state back into
 * isChecked.
 */
data class CVSewingPrivateItem(var isChecked: Boolean) : Identifiable {
    /**
     * Constant id, independent of isChecked, so toggling keeps the same item.
     */
    override fun id(): Long = 352L
}
