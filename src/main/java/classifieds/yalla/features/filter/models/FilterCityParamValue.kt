/*
 * Models one selectable city with an id, a display string, a selected flag and optional
 * coordinates, readable from JSON and passable through a Parcel. The Parcel layout is fixed and
 * positional: id, value, selected as 0 or 1, then each coordinate as a presence int followed by
 * the double only when present.
 */
package classifieds.yalla.features.filter.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterCityParamValue(
  @Json(name = "id") val id: Long,
  @Json(name = "value") val value: String,
  @Json(name = "selected") val selected: Boolean,
  @Json(name = "lat") val lat: Double?,
  @Json(name = "lng") val lng: Double?
) : android.os.Parcelable {
  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<FilterCityParamValue> =
      object : android.os.Parcelable.Creator<FilterCityParamValue> {
        override fun newArray(size: Int): Array<FilterCityParamValue?> {
          return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: android.os.Parcel): FilterCityParamValue {
          val id = parcel.readLong()
          // The non-null assertion matches writeToParcel, which always writes the non-null value
          // string.
          val value = parcel.readString()!!
          val selected = parcel.readInt() != 0
          // A 0 marker means no double follows. For example, lat=null with lng=2.5 is written as
          // 0, 1, 2.5.
          val lat = if (parcel.readInt() == 0) null else parcel.readDouble()
          val lng = if (parcel.readInt() == 0) null else parcel.readDouble()
          return FilterCityParamValue(id, value, selected, lat, lng)
        }
      }
  }

  override fun writeToParcel(out: android.os.Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(value)
    // Booleans travel as ints, and any nonzero value reads back as true.
    out.writeInt(if (selected) 1 else 0)
    if (lat == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(lat)
    }
    if (lng == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(lng)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
