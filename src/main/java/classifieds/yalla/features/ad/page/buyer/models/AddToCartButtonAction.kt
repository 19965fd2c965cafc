/*
 * A sealed set of cart-button actions, each a parcelable singleton carrying a fixed string id. The
 * companion's from maps an id string back to its object.
 */
package classifieds.yalla.features.ad.page.buyer.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddToCartButtonAction(val id: String) : Parcelable {

    @Parcelize
    object AddToCart : AddToCartButtonAction("ad_to_cart")

    @Parcelize
    object ViewCart : AddToCartButtonAction("view_cart")

    @Parcelize
    object Replace : AddToCartButtonAction("replace")

    @Parcelize
    object TrackingPrice : AddToCartButtonAction("tracking_price")

    @Parcelize
    object AddToFavorites : AddToCartButtonAction("ad_to_favorites")

    @Parcelize
    object None : AddToCartButtonAction("none")

    companion object {
        /**
         * Comparison is exact and case-sensitive. Any unlisted id, including an empty string,
         * throws IllegalArgumentException rather than falling back to None.
         */
        fun from(id: String) = when(id) {
            AddToCart.id -> AddToCart
            ViewCart.id -> ViewCart
            Replace.id -> Replace
            TrackingPrice.id -> TrackingPrice
            AddToFavorites.id -> AddToFavorites
            None.id -> None
            else -> throw IllegalArgumentException("Unknown type")
        }
    }
}
