/*
 * Describes a courier time schedule: an id plus a list of time strings for each weekday. It is
 * decoded from same-named JSON keys by a Moshi adapter and carried as a Parcelable in the order
 * id, then Sunday through Saturday.
 */
package classifieds.yalla.features.order.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourierTimeInterval
(
        @Json(name = "id") val id: String,
        @Json(name = "sunday") val sunday: List<String>,
        @Json(name = "monday") val monday: List<String>,
        @Json(name = "tuesday") val tuesday: List<String>,
        @Json(name = "wednesday") val wednesday: List<String>,
        @Json(name = "thursday") val thursday: List<String>,
        @Json(name = "friday") val friday: List<String>,
        @Json(name = "saturday") val saturday: List<String>


) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourierTimeInterval> = CourierTimeIntervalCreator()
    }

    override fun describeContents(): Int = 0

    // Parcel values carry no names, so adding or reordering a day here needs the same change in
    // CourierTimeIntervalCreator.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeStringList(sunday)
        out.writeStringList(monday)
        out.writeStringList(tuesday)
        out.writeStringList(wednesday)
        out.writeStringList(thursday)
        out.writeStringList(friday)
        out.writeStringList(saturday)
    }
}
