/*
 * Controller arguments holding a user ID and whether the contacts belong to the current user,
 * parcelled by hand. The ID is written as a long and then the flag as an int, and the creator
 * reads them back in that same order.
 */
package classifieds.yalla.features.business.contacts

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class ExtendedContactsBundle(val userID: Long, val isMyContacts: Boolean): ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userID)
        // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        dest.writeInt(if (isMyContacts) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedContactsBundle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ExtendedContactsBundle> {

        override fun createFromParcel(parcel: Parcel): ExtendedContactsBundle {
            return ExtendedContactsBundle(parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ExtendedContactsBundle?> {
            return arrayOfNulls(size)
        }
    }

}
