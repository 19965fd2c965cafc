/*
 * Describes one profile button with its type, texts, icon value and badge flag, as an identifiable
 * item.
 */
package profile.viewmodels

import classifieds.yalla.features.profile.my.business.management.models.ProfileButtonType
import classifieds.yalla.shared.hashValues
import common.model.Identifiable

data class ProfileButtonVM(
    val type: ProfileButtonType,
    val text: String,
    val description: String,
    val icon: Int,
    val showBadge: Boolean,
) : Identifiable {
    /**
     * The hash takes all five fields, in an order different from the constructor's.
     */
    override fun hashCode(): Int = hashValues(type, text, icon, description, showBadge)

    override fun id() = -2038097390L
}
