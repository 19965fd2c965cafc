/*
 * Add-phone item data holding a title, phone count, maximum and divider flag; id() returns id for
 * Identifiable.
 */
package business.gallery.edit

import common.model.Identifiable

data class AddPhoneParamVM(
    val id: Long,
    val title: String,
    val maxPhones: Int,
    val phonesCount: Int,
    val topDivider: Boolean,
) : Identifiable {

    override fun id(): Long = id
}
