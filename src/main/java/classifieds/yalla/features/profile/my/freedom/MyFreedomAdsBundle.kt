/*
 * Carries one integer group id as Parcelable controller arguments, so it can be stored in and
 * restored from a Bundle. writeToParcel writes only groupId and ParcelCreator reads back exactly
 * one int, so any field added later must be written and read in the same order in both places.
 */
package classifieds.yalla.features.profile.my.freedom

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class MyFreedomAdsBundle(val groupId: Int) : ControllerArgs {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<classifieds.yalla.features.profile.my.freedom.MyFreedomAdsBundle> = classifieds.yalla.features.profile.my.freedom.MyFreedomAdsBundle.ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groupId)
    }

    class ParcelCreator : Parcelable.Creator<classifieds.yalla.features.profile.my.freedom.MyFreedomAdsBundle> {
        override fun createFromParcel(parcel: Parcel) =
            classifieds.yalla.features.profile.my.freedom.MyFreedomAdsBundle(
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<classifieds.yalla.features.profile.my.freedom.MyFreedomAdsBundle?> {
            return arrayOfNulls(size)
        }
    }
}
