/*
 * Holds the list of city filter values and moves it between components as JSON through the
 * generated Moshi adapter or as a Parcel. In the Parcel form, the list size is written as an int,
 * followed by each FilterCityParamValue in list order.
 */
package classifieds.yalla.features.filter.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterCitiesParamEntity(@Json(name = "values") val values: List<FilterCityParamValue>) :
  android.os.Parcelable, Serializable {
  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<FilterCitiesParamEntity> =
      object : android.os.Parcelable.Creator<FilterCitiesParamEntity> {
        override fun newArray(size: Int): Array<FilterCitiesParamEntity?> {
          return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: android.os.Parcel): FilterCitiesParamEntity {
          // The size read here must be the count written first by writeToParcel, or the loop reads
          // items out of alignment.
          val size = parcel.readInt()
          val items = ArrayList<FilterCityParamValue>(size)
          for (i in 0 until size) {
            items.add(FilterCityParamValue.CREATOR.createFromParcel(parcel))
          }
          return FilterCitiesParamEntity(items)
        }
      }
  }

  override fun writeToParcel(out: android.os.Parcel, flags: Int) {
    val items = values
    out.writeInt(items.size)
    // Each item writes its own fields, so the reader can rebuild items one after another with no
    // separators.
    for (it in items) {
      it.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
