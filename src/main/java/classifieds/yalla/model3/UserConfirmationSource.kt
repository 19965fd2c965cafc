/*
 * Holds one confirmation source (a type string, an is-last flag and a resend count), mapped to
 * JSON keys type, is_last and resend for Moshi and passable between Android components as a
 * Parcelable, whose write and read sides must list the fields in the same order.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConfirmationSource(
        @Json(name = "type") val type: String,
        @Json(name = "is_last") val isLast: Boolean,
        @Json(name = "resend") val resend: Int
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: the string, then the flag stored as an int (any
     * nonzero value means true), then resend; a null string fails the !! here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(if (isLast) 1 else 0)
        parcel.writeInt(resend)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserConfirmationSource> {
        override fun createFromParcel(parcel: Parcel): UserConfirmationSource {
            return UserConfirmationSource(parcel)
        }

        override fun newArray(size: Int): Array<UserConfirmationSource?> {
            return arrayOfNulls(size)
        }
    }
}
