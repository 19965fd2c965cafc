/*
 * Holds the display settings for one analytics item, namely type, color, draw priority, label and
 * legend, as read from JSON. It moves them across a Parcel in a fixed order that the CREATOR reads
 * back in the same order.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsAppearance(
    @Json(name = "type")
    val type: String,
    @Json(name = "color")
    val color: String,
    @Json(name = "drawPriority")
    val drawPriority: Int,
    @Json(name = "label")
    val label: String,
    @Json(name = "legend")
    val legend: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(color)
        // drawPriority sits third, between color and label, in both the write and the read. If the
        // two orders drift apart, a string slot would be read as an int or the other way round.
        dest.writeInt(drawPriority)
        dest.writeString(label)
        dest.writeString(legend)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsAppearance> = object : Parcelable.Creator<AnalyticsAppearance> {
            override fun createFromParcel(source: Parcel): AnalyticsAppearance {
                // Each !! throws if a string slot was written as null. The non-null fields keep
                // that from happening when the Parcel comes from writeToParcel.
                return AnalyticsAppearance(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AnalyticsAppearance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
