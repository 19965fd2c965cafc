/*
 * Carries the one launch argument of the chats screen, whether it was opened from a deep link, and
 * writes it to a Parcel so it can be passed as controller arguments.
 */
package classifieds.yalla.features.messenger.chats

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class ChatsBundle(val fromDeeplink: Boolean = false) : ControllerArgs {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (fromDeeplink) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatsBundle> {
            override fun createFromParcel(parcel: Parcel): ChatsBundle {
                return ChatsBundle(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ChatsBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
