/*
 * Holds an optional title and subtitle read from JSON under the same keys, and copies them through
 * an Android Parcel as two strings in a fixed order that CREATOR reads back in that same order.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsMeta(
  @Json(name = "title") val title: String?,
  @Json(name = "subTitle") val subTitle: String?
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * A null title or subTitle is written as a null string, and createFromParcel reads it back as
   * null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(subTitle)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsMeta> = object : Parcelable.Creator<AnalyticsMeta> {

      override fun createFromParcel(parcel: Parcel): AnalyticsMeta {
        return AnalyticsMeta(
            title = parcel.readString(),
            subTitle = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<AnalyticsMeta?> = arrayOfNulls(size)
    }
  }
}
