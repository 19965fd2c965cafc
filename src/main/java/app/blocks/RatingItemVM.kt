/*
 * Describes one rating option, whose numeric value also serves as its id, so options sharing a
 * value share an id.
 */
package app.blocks

import androidx.annotation.DrawableRes
import common.model.Identifiable

data class RatingItemVM(
    val tip: String? = null,
    val value: Int,
    @DrawableRes val icon: Int? = null,
    val stepValue: Float? = null,
    val starType: Boolean = false,
): Identifiable {
    override fun id(): Long = value.toLong()
}
