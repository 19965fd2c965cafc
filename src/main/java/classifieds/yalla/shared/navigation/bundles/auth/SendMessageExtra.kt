/*
 * Carries a message text and a generated flag as an Extra. The string is written first and then
 * the flag as an int, and CREATOR reads them back in that order.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

/**
 * generated defaults to false, so callers passing only a message create an unflagged one.
 */
data class SendMessageExtra(val message: String, val generated: Boolean = false) : Extra {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // true is written as 1 and false as 0, and reading maps any non-zero int back to true.
        dest.writeInt(if (generated) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendMessageExtra> {
            override fun createFromParcel(parcel: Parcel): SendMessageExtra {
                return SendMessageExtra(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SendMessageExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
