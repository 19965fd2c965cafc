/*
 * Three Parcelable singleton types, each with a string id; fromId maps an id back to its object.
 */
package classifieds.yalla.features.profile.cart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CartLimitType(val id: String) : Parcelable {

    @Parcelize
    object None : CartLimitType("none")
    @Parcelize
    object Country : CartLimitType("country")
    @Parcelize
    object Category : CartLimitType("category")

    companion object {
        /**
         * Matching is exact; any other string throws IllegalArgumentException.
         */
        fun fromId(id: String) = when (id) {
            Country.id -> Country
            Category.id -> Category
            None.id -> None
            else -> throw IllegalArgumentException("Unknown type")
        }
    }
}
