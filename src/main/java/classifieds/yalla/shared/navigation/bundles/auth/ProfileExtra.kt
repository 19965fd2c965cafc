/*
 * Wraps a DeepLink as an Extra for the profile flow. writeParcelable records the link's concrete
 * class, and CREATOR restores it with this class's loader.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.shared.presentation.model.Extra

data class ProfileExtra(val link: DeepLink) : Extra {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(link, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileExtra> {
            override fun createFromParcel(parcel: Parcel): ProfileExtra {
                // The loader lets readParcelable find the written DeepLink class. The !! throws if
                // the parcel held null instead of a link.
                @Suppress("DEPRECATION")
                return ProfileExtra(parcel.readParcelable(ProfileExtra::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ProfileExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
