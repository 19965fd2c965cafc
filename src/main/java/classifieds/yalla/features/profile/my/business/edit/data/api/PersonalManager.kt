/*
 * Holds no data. Its parcel form is a single int, always 1, which createFromParcel reads and
 * discards so the parcel's read position stays in step with the writes.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonalManager() : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PersonalManager> {
        override fun createFromParcel(parcel: Parcel): PersonalManager {
            // This read must stay paired with the writeInt above, or later reads from the same
            // parcel shift by four bytes.
            parcel.readInt()
            return PersonalManager()
        }

        override fun newArray(size: Int) = arrayOfNulls<PersonalManager>(size)
    }
}
