/*
 * Passes a screen name and an opponent id to a Conductor controller as arguments. writeToParcel
 * flattens them into a Parcel, and CREATOR rebuilds the bundle from it. Fields must be read back
 * in the order they were written: the string first, then the long.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class UserComplaintBundle(
    val screenFrom: String,
    val opponentId: Long
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenFrom)
        dest.writeLong(opponentId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserComplaintBundle> {
            override fun createFromParcel(parcel: Parcel): UserComplaintBundle {
                // readString returns a nullable value. The !! holds because screenFrom is non-null
                // when written, and it fails fast if the parcel is malformed.
                return UserComplaintBundle(
                    screenFrom = parcel.readString()!!,
                    opponentId = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<UserComplaintBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
