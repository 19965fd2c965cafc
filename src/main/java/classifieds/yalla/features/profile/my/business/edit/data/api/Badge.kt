/*
 * A Parcelable model with no properties, which Moshi reads and writes through a generated adapter.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Badge : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single placeholder int, which createFromParcel reads and discards, so the
        // parcel position stays aligned for any fields written after it.
        dest.writeInt(1)
    }

    class BadgeCreator : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            parcel.readInt()
            return Badge()
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = BadgeCreator()
    }
}
