/*
 * Rebuilds the extra by letting AdModel.CREATOR read from the parcel, so the format depends on
 * writeToParcel writing nothing besides the ad.
 */
package classifieds.yalla.features.cart

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel

class CartMoveToFavoritesExtraCreator : Parcelable.Creator<CartMoveToFavoritesExtra> {

  override fun createFromParcel(parcel: Parcel) = CartMoveToFavoritesExtra(AdModel.CREATOR.createFromParcel(parcel))

  override fun newArray(size: Int) = arrayOfNulls<CartMoveToFavoritesExtra?>(size)
}
