package classifieds.yalla.features.splash.link.shortcuts

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

/**
 * Field-less Link whose parcel form is one placeholder int; CREATOR reads that int and returns a
 * new ProfileShortcutLink, so a change to the write must be mirrored here.
 */
class ProfileShortcutLink : Link {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A placeholder int; the class holds no state, but the reader consumes this value.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileShortcutLink> {
            override fun createFromParcel(parcel: Parcel): ProfileShortcutLink {
                // Skipping this read would leave the int for the next reader to misinterpret.
                parcel.readInt()
                return ProfileShortcutLink()
            }

            override fun newArray(size: Int) = arrayOfNulls<ProfileShortcutLink>(size)
        }
    }
}
