/*
 * Wraps one LocationModel from the "model" JSON field and parcels it by calling LocationModel's
 * own writer and CREATOR, so Location itself adds nothing else to the parcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "model")
    val model: LocationModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun newArray(size: Int) = arrayOfNulls<Location>(size)

            // Reading must consume exactly what model.writeToParcel wrote, because that is the
            // only data in this slot.
            override fun createFromParcel(source: Parcel) = Location(
                LocationModel.CREATOR.createFromParcel(source)
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        model.writeToParcel(dest, flags)
    }
}
