/*
 * Describes one selectable filter value, with an optional id, text, image, count and coordinates,
 * plus a selected flag that defaults to false when JSON omits it. The same object also passes
 * through an Android Parcel, where writeToParcel and createFromParcel must list the fields in the
 * same order with the same null markers, or every later field is read from the wrong offset.
 */
package classifieds.yalla.filter.data.model.params

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterParamValueDTO(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "selected")
    val selected: Boolean = false,
    @Json(name = "image")
    val imageUrl: String?,
    @Json(name = "count")
    val count: Int?,
    @Json(name = "lat")
    val lat: Double?,
    @Json(name = "lng")
    val lng: Double?
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0
    /**
     * Each nullable number is stored as an int flag, 0 for null or 1 followed by the value, while
     * strings go through writeString, which records null itself. For example, id=null and count=3
     * write 0 for id and later 1 then 3 for count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(value)
        dest.writeString(name)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(imageUrl)
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterParamValueDTO> {
        /**
         * Kotlin evaluates these arguments left to right, so each readInt flag is consumed just
         * before the value it guards.
         */
        override fun createFromParcel(parcel: Parcel) = FilterParamValueDTO(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<FilterParamValueDTO>(size)
    }
}
