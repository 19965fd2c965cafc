/*
 * An extra wrapping one AdModel. Its parcel form is exactly the ad's own, written by AdModel and
 * read back through AdModel.CREATOR.
 */
package classifieds.yalla.features.cart

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.navigation.bundles.Extra

data class CartMoveToFavoritesExtra(val ad: AdModel) : Extra {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    ad.writeToParcel(out, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CartMoveToFavoritesExtra> = CartMoveToFavoritesExtraCreator()
  }
}
