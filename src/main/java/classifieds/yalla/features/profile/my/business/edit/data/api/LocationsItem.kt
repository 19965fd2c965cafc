/*
 * An address with a longitude and latitude, mapped from the JSON keys "address", "lng" and "lat"
 * and written to a Parcel field by field.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsItem(
  @Json(name = "address") val address: String,
  @Json(name = "lng") val lng: Double,
  @Json(name = "lat") val lat: Double
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * createFromParcel reads address, lng and lat in this same order. Changing one side without the
   * other shifts every value that follows.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(address)
    dest.writeDouble(lng)
    dest.writeDouble(lat)
  }

  companion object CREATOR : Parcelable.Creator<LocationsItem> {
    override fun createFromParcel(parcel: Parcel): LocationsItem =
        LocationsItem(parcel.readString()!!, parcel.readDouble(), parcel.readDouble())

    override fun newArray(size: Int): Array<LocationsItem?> = arrayOfNulls(size)
  }
}
