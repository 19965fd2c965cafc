/*
 * Passes a profile block type, plus an optional business profile and social-auth data, as
 * controller arguments by writing them into a Parcel by hand. writeToParcel writes the type first,
 * then for each optional part an int flag (0 absent, 1 present) followed by that part's own data.
 * CREATOR reads the same fields in the same order, so both sides must change together.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.models.EditProfileSocialAuth
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.parcelableCreator

data class ProfileParamsBundle(val type: ProfileBlockType, val business: BusinessProfile? = null,
                               val socialAuth: EditProfileSocialAuth? = null) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)

        // The flag tells the reader whether business data follows; without it, every later read
        // would be shifted.
        if (business == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            business.writeToParcel(dest, flags)
        }

        if (socialAuth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            socialAuth.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileParamsBundle> {

            override fun createFromParcel(parcel: Parcel): ProfileParamsBundle {
                // Reads mirror writeToParcel's order, and the !! throws if the parcel yields no
                // type.
                return ProfileParamsBundle(
                        type = parcel.readParcelable<ProfileBlockType>(ProfileParamsBundle::class.java.classLoader)!!,
                        business = if (parcel.readInt() == 0) null else parcelableCreator<BusinessProfile>().createFromParcel(parcel),
                        socialAuth = if (parcel.readInt() == 0) null else EditProfileSocialAuth.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ProfileParamsBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
