/*
 * Holds one country's dialing code, name, short name and hint plus a request code, and makes it
 * Parcelable so it can pass through a Parcel; writeToParcel and CREATOR must keep the same field
 * order.
 */
package classifieds.yalla.features.phone

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.event_bus.EventTarget
import common.model.Identifiable

data class CountryPhoneCode(val code: String, val name: String, val shortName: String,
                            val hint: String, val requestCode: Int = 0) : Identifiable, Parcelable, EventTarget {
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so reordering either side alone mixes up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(hint)
        dest.writeInt(requestCode)
    }

    override fun describeContents(): Int = 0

    /**
     * The id comes from code alone, so two entries with the same code but different names share an
     * id.
     */
    override fun id(): Long = code.hashCode().toLong()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryPhoneCode> = object : Parcelable.Creator<CountryPhoneCode> {
            override fun createFromParcel(parcel: Parcel): CountryPhoneCode = CountryPhoneCode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<CountryPhoneCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
