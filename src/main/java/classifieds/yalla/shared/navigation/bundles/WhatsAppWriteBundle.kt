/*
 * Wraps a single phone string as a Parcelable so it can travel as navigation arguments.
 * writeToParcel stores the string and CREATOR reads it back.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable

data class WhatsAppWriteBundle(
    val phone: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhatsAppWriteBundle> {
            override fun createFromParcel(parcel: Parcel): WhatsAppWriteBundle {
                // phone is non-null when written, so a well-formed parcel always yields a string
                // here, and !! only throws on a corrupt one.
                return WhatsAppWriteBundle(phone = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WhatsAppWriteBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
