/*
 * Packs the ad id and cart limit type into a Parcel as controller arguments, and rebuilds them
 * through a nested creator exposed as the static CREATOR field.
 */
package classifieds.yalla.features.profile.cart

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.cart.models.CartLimitType
import com.bluelinelabs.conductor.ControllerArgs

data class CartAdReplaceBundle(val adId: Long, val limitType: CartLimitType) : ControllerArgs {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(adId)
    dest.writeParcelable(limitType, flags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CartAdReplaceBundle> = CartAdReplaceBundleCreator()
  }

  class CartAdReplaceBundleCreator : Parcelable.Creator<CartAdReplaceBundle> {
    /**
     * Reads the fields in the same order writeToParcel writes them, the long first and then the
     * limit type; the non-null assertion throws if no limit type comes back.
     */
    override fun createFromParcel(parcel: Parcel): CartAdReplaceBundle =
      CartAdReplaceBundle(parcel.readLong(), parcel.readParcelable<CartLimitType>(CartAdReplaceBundle::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<CartAdReplaceBundle?> = arrayOfNulls(size)
  }
}
