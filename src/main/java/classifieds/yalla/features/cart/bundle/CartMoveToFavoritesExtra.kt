/*
 * Parcelable extra that carries one CartAdItem for a move-to-favorites action. Writing and reading
 * both go through CartAdItem's own parcel code, so its format is the extra's format.
 */
package classifieds.yalla.features.cart.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.shared.presentation.model.Extra

data class CartMoveToFavoritesExtra(val item: CartAdItem) : Extra {

    companion object {
        @JvmField
        val CREATOR = CartMoveToFavoritesExtraCreator
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing else is written, so the creator can read the item directly with
        // CartAdItem.CREATOR.
        item.writeToParcel(dest, flags)
    }

    object CartMoveToFavoritesExtraCreator : Parcelable.Creator<CartMoveToFavoritesExtra> {

        override fun createFromParcel(source: Parcel): CartMoveToFavoritesExtra {
            // Reads exactly what writeToParcel wrote, in the same layout.
            return CartMoveToFavoritesExtra(CartAdItem.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<CartMoveToFavoritesExtra?> {
            return arrayOfNulls(size)
        }
    }
}
