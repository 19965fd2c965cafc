/*
 * Describes one purpose card with a colour, an icon, texts and a button.
 */
package purpose

import androidx.annotation.ColorRes
import classifieds.yalla.features.modals.models.ButtonVM
import common.model.Identifiable

data class PurposeVM(
    @ColorRes
    val backgroundColor: Int,
    val icon: String,
    val title: String,
    val description: String,
    val button: ButtonVM
) : Identifiable {
    /**
     * The id comes from the title's hash, so two cards with equal titles share an id.
     */
    override fun id(): Long = title.hashCode().toLong()
}
