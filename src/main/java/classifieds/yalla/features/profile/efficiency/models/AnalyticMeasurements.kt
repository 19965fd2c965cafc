/*
 * Holds one measurement option as read from JSON, an id, a title and two flags, and moves it
 * across a Parcel. writeToParcel writes the four fields in a fixed order, and the CREATOR reads
 * them back in that same order.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticMeasurements(
    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "available")
    val available: Boolean,

    @Json(name = "selected")
    val selected: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Booleans are written as ints: true is 1 and false is 0.
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticMeasurements> = object : Parcelable.Creator<AnalyticMeasurements> {
            override fun createFromParcel(source: Parcel): AnalyticMeasurements {
                // Reads in write order, and any non-zero int becomes true. Each !! throws if a
                // string slot holds null, which writeToParcel cannot produce because both strings
                // are non-null.
                return AnalyticMeasurements(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AnalyticMeasurements?> {
                return arrayOfNulls(size)
            }
        }
    }
}
