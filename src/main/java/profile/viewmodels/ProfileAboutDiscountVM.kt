/*
 * Holds the optional discount texts for one profile item. All instances share the same fixed id.
 */
package profile.viewmodels

import classifieds.yalla.shared.hashValues
import common.model.Identifiable

data class ProfileAboutDiscountVM(
    val discountWarning: String?,
    val discount: CharSequence?,
    val maxDiscount: CharSequence?,
) : Identifiable {

    /**
     * The hash covers all three fields, and equals stays the data-class default.
     */
    override fun hashCode(): Int = hashValues(discountWarning, discount, maxDiscount)

    override fun id() = -233629092L
}
