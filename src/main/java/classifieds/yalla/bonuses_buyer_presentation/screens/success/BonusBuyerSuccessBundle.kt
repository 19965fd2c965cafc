/*
 * Carries the request code and the just-registered flag as controller arguments. They are written
 * to a parcel as two ints and rebuilt by CREATOR in the same order.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.success

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

class BonusBuyerSuccessBundle(
    val requestCode: Int,
    val isJustRegistered: Boolean
): ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        // The boolean is stored as 1 or 0, since it is written with writeInt.
        dest.writeInt(if (isJustRegistered) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusBuyerSuccessBundle> = object : Parcelable.Creator<BonusBuyerSuccessBundle> {
            override fun createFromParcel(parcel: Parcel) = BonusBuyerSuccessBundle(
                requestCode = parcel.readInt(),
                isJustRegistered = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BonusBuyerSuccessBundle>(size)
        }
    }
}
