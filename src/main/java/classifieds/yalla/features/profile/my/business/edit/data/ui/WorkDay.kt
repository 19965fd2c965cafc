/*
 * Describes one day's working hours as from and to times plus a checked flag, written to a Parcel
 * in a fixed order that CREATOR reads back.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcel
import android.os.Parcelable

data class WorkDay(
        val day: Day, val fromTime: String,
        val toTime: String, val isChecked: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The Day is written with writeParcelable so its class is recorded, and the reader's !!
        // throws if a null day was written.
        writeParcelable(day, flags)
        writeString(fromTime)
        writeString(toTime)
        writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WorkDay> {

        override fun createFromParcel(parcel: Parcel): WorkDay = with(parcel) {
            WorkDay(
                    day = readParcelable<Day>(WorkDay::class.java.classLoader)!!,
                    fromTime = readString()!!,
                    toTime = readString()!!,
                    isChecked = readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<WorkDay?>(size)
    }
}
