/*
 * A Parcelable extra that carries no data: it writes one int, and its creator reads one int back.
 */
package classifieds.yalla.features.cart

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.bundles.Extra

class CartMoveAllToFavoritesExtra() : Extra {

  override fun describeContents() = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CartMoveAllToFavoritesExtra> = CartMoveAllToFavoritesExtraCreator()
  }
}
