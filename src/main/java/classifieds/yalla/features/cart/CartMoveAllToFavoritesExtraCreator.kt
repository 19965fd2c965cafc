/*
 * Rebuilds a CartMoveAllToFavoritesExtra from a parcel.
 */
package classifieds.yalla.features.cart

import android.os.Parcel
import android.os.Parcelable

class CartMoveAllToFavoritesExtraCreator : Parcelable.Creator<CartMoveAllToFavoritesExtra> {

  override fun createFromParcel(parcel: Parcel): CartMoveAllToFavoritesExtra {
    // Reads and discards the single int that writeToParcel wrote, keeping the parcel position in
    // step.
    parcel.readInt()
    return CartMoveAllToFavoritesExtra()
  }

  override fun newArray(size: Int) = arrayOfNulls<CartMoveAllToFavoritesExtra?>(size)
}
