/*
 * One dated entry of analytics values, read from JSON and carried through a Parcel as the date
 * string, then the value count, then each AnalyticsValue in turn. CREATOR reads them back in that
 * order.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsSeries(
  @Json(name = "date") val date: String,
  @Json(name = "values") val values: List<AnalyticsValue>
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(date)
    dest.writeInt(values.size)
    values.forEach { it.writeToParcel(dest, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsSeries> = object : Parcelable.Creator<AnalyticsSeries> {

      override fun createFromParcel(parcel: Parcel): AnalyticsSeries {
        val date = parcel.readString()
        val valueSize = parcel.readInt()
        val values = ArrayList<AnalyticsValue>(valueSize).apply {
          repeat(valueSize) { add(AnalyticsValue.CREATOR.createFromParcel(parcel)) }
        }

        // date is declared non-null, so a null string read from the parcel makes !! throw
        // NullPointerException instead of building a series without a date.
        return AnalyticsSeries(date!!, values)
      }

      override fun newArray(size: Int): Array<AnalyticsSeries?> = arrayOfNulls(size)
    }
  }
}
