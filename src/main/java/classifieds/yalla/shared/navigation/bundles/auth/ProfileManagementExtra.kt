/*
 * Carries a ProfileManagementDeepLink as an Extra. Unlike the other link extras, it writes the
 * link inline with no class name, so reading depends on the fixed type and goes straight to
 * ProfileManagementDeepLink.CREATOR.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.deeplink.ProfileManagementDeepLink
import classifieds.yalla.shared.presentation.model.Extra

data class ProfileManagementExtra(val link: ProfileManagementDeepLink) : Extra {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the link's own fields are written here, so the matching read must not use
        // readParcelable, which expects a class name first.
        link.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileManagementExtra> {
            override fun createFromParcel(parcel: Parcel): ProfileManagementExtra {
                return ProfileManagementExtra(ProfileManagementDeepLink.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ProfileManagementExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
