/*
 * Holds a loyalty info popup's title, message, two flags, optional icon, background and
 * button-text ids, and an optional Extra as Parcelable controller arguments. writeToParcel and
 * createFromParcel must match field for field on order and encoding, or later fields are read from
 * the wrong positions.
 */
package classifieds.yalla.features.wallet.loyalty.popup

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class LoyaltyInfoBundle(
    val title: String,
    val message: String,
    val isBonusInfo: Boolean = false,
    val isCashbackInfo: Boolean = false,
    val icon: Int? = null,
    val iconBg: Int? = null,
    val buttonTextResId: Int? = null,
    val extra: Extra? = null
) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyInfoBundle> {
            override fun createFromParcel(parcel: Parcel) =
                LoyaltyInfoBundle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable<Extra>(LoyaltyInfoBundle::class.java.classLoader)
                )

            override fun newArray(size: Int) =
                arrayOfNulls<LoyaltyInfoBundle>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(if (isBonusInfo) 1 else 0)
        parcel.writeInt(if (isCashbackInfo) 1 else 0)
        // A null id is written as a single 0, and a present one as 1 followed by the value, so
        // icon 7 becomes 1, 7.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        if (iconBg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconBg)
        }
        if (buttonTextResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttonTextResId)
        }
        // extra goes last, and writeParcelable also accepts null, matching the readParcelable call
        // that ends createFromParcel with this class's loader.
        parcel.writeParcelable(extra, flags)
    }
}
