/*
 * A single typed number in a series, read from JSON as type and value and written to a Parcel as a
 * string followed by a float. createFromParcel reads them in that same order and throws through !!
 * if the type string comes back null.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsValue(
  @Json(name = "type") val type: String,
  @Json(name = "value") val value: Float
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type)
    dest.writeFloat(value)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsValue> = object : Parcelable.Creator<AnalyticsValue> {

      override fun createFromParcel(parcel: Parcel): AnalyticsValue {
        return AnalyticsValue(
            type = parcel.readString()!!,
            value = parcel.readFloat()
        )
      }

      override fun newArray(size: Int): Array<AnalyticsValue?> = arrayOfNulls(size)
    }
  }
}
