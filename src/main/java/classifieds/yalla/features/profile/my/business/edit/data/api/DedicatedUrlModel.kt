/*
 * Holds a path string read from the JSON key "path" and parcels it as a single string.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedUrlModel(
        @Json(name = "path")
        val path: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.path)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DedicatedUrlModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DedicatedUrlModel> {

        /**
         * The !! throws NullPointerException if the parcel holds a null string at this spot.
         * writeToParcel writes the non-null path, so a matching write reads back fine.
         */
        override fun createFromParcel(source: Parcel): DedicatedUrlModel =
                DedicatedUrlModel(source.readString()!!)

        override fun newArray(size: Int): Array<DedicatedUrlModel?> = arrayOfNulls(size)
    }

}
