/*
 * Holds a list of LocationsItem from the JSON key "locations" and passes it through a Parcel as a
 * count followed by each item's fields in list order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationModel(
  @Json(name = "locations") val locations: List<LocationsItem>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count goes first so createFromParcel knows how many items to read. For two items the
    // parcel holds 2, then each item's address, lng and lat.
    dest.writeInt(locations.size)
    for (it in locations) {
      it.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<LocationModel> {
    override fun createFromParcel(parcel: Parcel): LocationModel {
      val locations = mutableListOf<LocationsItem>()
      for (i in 0 until parcel.readInt()) {
        locations.add(LocationsItem.createFromParcel(parcel))
      }
      return LocationModel(locations)
    }

    override fun newArray(size: Int): Array<LocationModel?> = arrayOfNulls(size)
  }
}
