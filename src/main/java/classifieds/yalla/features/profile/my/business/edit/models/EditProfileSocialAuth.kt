/*
 * Holds a profile's social-login state: for each of four providers, whether it is verified and
 * whether it is available, plus a since string, with id serving as the Identifiable key. The
 * object travels through Android's Parcelable mechanism. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * always change together.
 */
package classifieds.yalla.features.profile.my.business.edit.models

import android.os.Parcel
import android.os.Parcelable
import common.model.Identifiable

data class EditProfileSocialAuth(
    val id: Long,
    val isFacebookVerified: Boolean = false,
    val isGoogleVerified: Boolean = false,
    val isVKVerified: Boolean = false,
    val isOKVerified: Boolean = false,
    val isFacebookAvailable: Boolean = false,
    val isGoogleAvailable: Boolean = false,
    val isVKAvailable: Boolean = false,
    val isOKAvailable: Boolean = false,
    val since: String = ""
) : Identifiable, Parcelable {

    override fun id(): Long {
        return id
    }

    /**
     * A Parcel holds no field names. Adding or reordering a property here without the same change
     * in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Each Boolean is written as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isFacebookVerified) 1 else 0)
        parcel.writeInt(if (isGoogleVerified) 1 else 0)
        parcel.writeInt(if (isVKVerified) 1 else 0)
        parcel.writeInt(if (isOKVerified) 1 else 0)
        parcel.writeInt(if (isFacebookAvailable) 1 else 0)
        parcel.writeInt(if (isGoogleAvailable) 1 else 0)
        parcel.writeInt(if (isVKAvailable) 1 else 0)
        parcel.writeInt(if (isOKAvailable) 1 else 0)
        // since is a non-null String, so the reader's readString()!! holds for parcels written
        // here.
        parcel.writeString(since)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditProfileSocialAuth> {
            override fun createFromParcel(parcel: Parcel): EditProfileSocialAuth {
                return EditProfileSocialAuth(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EditProfileSocialAuth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
