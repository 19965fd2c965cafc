/*
 * Parcelable extra with no data of its own, used to mark a move-all-to-favorites action. The
 * writer puts one int and the creator reads one back, so the parcel stays in step.
 */
package classifieds.yalla.features.cart.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

class CartMoveAllToFavoritesExtra : Extra {

    companion object {
        @JvmField
        val CREATOR = CartMoveAllToFavoritesExtraCreator
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Placeholder value; this extra has no fields
        dest.writeInt(1)
    }

    object CartMoveAllToFavoritesExtraCreator : Parcelable.Creator<CartMoveAllToFavoritesExtra> {
        override fun createFromParcel(source: Parcel): CartMoveAllToFavoritesExtra {
            // Consumes the one int written by writeToParcel and discards it.
            source.readInt()
            return CartMoveAllToFavoritesExtra()
        }

        override fun newArray(size: Int): Array<CartMoveAllToFavoritesExtra?> = arrayOfNulls(size)
    }
}
