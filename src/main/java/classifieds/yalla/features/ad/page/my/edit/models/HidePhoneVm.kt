/*
 * Checkbox-state list item whose id is fixed, so toggling keeps the same id.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import common.model.Identifiable

data class HidePhoneVm(val isChecked: Boolean) : Identifiable {
    override fun id(): Long = 355L
}
