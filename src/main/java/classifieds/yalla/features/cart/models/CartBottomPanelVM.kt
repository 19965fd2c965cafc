/*
 * Carries the cart bottom panel's item count and three display strings, and makes them Parcelable
 * by hand: writeToParcel writes the Int and then the three strings, and CREATOR reads them back in
 * that same order.
 */
package classifieds.yalla.features.cart.models

import android.os.Parcel
import android.os.Parcelable

data class CartBottomPanelVM (
    val adsSize: Int,
    val adsTitle: String,
    val totalPrice: String,
    val adsNegotiableTitle: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(adsSize)
        out.writeString(adsTitle)
        out.writeString(totalPrice)
        out.writeString(adsNegotiableTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartBottomPanelVM> = object : Parcelable.Creator<CartBottomPanelVM> {
            // Reads must follow the write order exactly; a null string read from the parcel throws
            // at the !! assertion.
            override fun createFromParcel(parcel: Parcel): CartBottomPanelVM {
                return CartBottomPanelVM(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CartBottomPanelVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
