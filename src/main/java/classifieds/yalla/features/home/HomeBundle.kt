/*
 * Passes an optional home deep link as controller arguments. It is parcelled by hand with a
 * leading presence flag, which the nested creator reads back before handing off to the link's own
 * creator.
 */
package classifieds.yalla.features.home

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.deeplink.HomeDeepLink
import com.bluelinelabs.conductor.ControllerArgs

data class HomeBundle(val deepLink: HomeDeepLink? = null) : ControllerArgs {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag must come before the link's fields because createFromParcel reads it first: 0
        // means null, and 1 means a link follows.
        if (deepLink == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deepLink.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<HomeBundle> {
        override fun createFromParcel(parcel: Parcel) = HomeBundle(
            if (parcel.readInt() == 0) null else HomeDeepLink.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<HomeBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HomeBundle> = ParcelCreator()
    }
}
