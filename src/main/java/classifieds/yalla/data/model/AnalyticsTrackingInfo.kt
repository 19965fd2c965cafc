/*
 * Represents a single name/value tracking pair. Moshi's generated adapter builds it from JSON keys
 * "name" and "value", and it is parcelled as those two strings in that order.
 */
package classifieds.yalla.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsTrackingInfo(
        @Json(name = "name")
        val name: String,
        @Json(name = "value")
        val value: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsTrackingInfo> = InfoCreator()
    }

    class InfoCreator : Parcelable.Creator<AnalyticsTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): AnalyticsTrackingInfo {
            // Both strings are asserted non-null, so a null read from the parcel throws instead of
            // producing an entry.
            return AnalyticsTrackingInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnalyticsTrackingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
