/*
 * Top-level analytics payload: an optional meta plus lists of appearances and series, read from
 * JSON and passed between Android components as a Parcel. writeToParcel and createFromParcel must
 * keep exactly the same order: a presence flag for meta, then each list as a count followed by its
 * items, each written by the item's own writeToParcel.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsResponse(
  @Json(name = "meta") val meta: AnalyticsMeta?,
  @Json(name = "appearances") val appearances: List<AnalyticsAppearance>,
  @Json(name = "series") val series: List<AnalyticsSeries>
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // meta is preceded by an int flag, 0 for absent and 1 for present, because when meta is null
    // there is no object to write itself.
    if (meta == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      meta.writeToParcel(dest, flags)
    }

    dest.writeInt(appearances.size)
    appearances.forEach { it.writeToParcel(dest, flags) }

    dest.writeInt(series.size)
    series.forEach { it.writeToParcel(dest, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsResponse> = object : Parcelable.Creator<AnalyticsResponse> {

      override fun createFromParcel(parcel: Parcel): AnalyticsResponse {
        val meta = if (parcel.readInt() == 0) null else AnalyticsMeta.CREATOR.createFromParcel(parcel)

        // The count written first sizes the list and bounds the loop; for example, with two
        // appearances the parcel holds 2 followed by two item records.
        val appearanceSize = parcel.readInt()
        val appearances = ArrayList<AnalyticsAppearance>(appearanceSize).apply {
          repeat(appearanceSize) { add(AnalyticsAppearance.CREATOR.createFromParcel(parcel)) }
        }

        val seriesSize = parcel.readInt()
        val series = ArrayList<AnalyticsSeries>(seriesSize).apply {
          repeat(seriesSize) { add(AnalyticsSeries.CREATOR.createFromParcel(parcel)) }
        }

        return AnalyticsResponse(meta, appearances, series)
      }

      override fun newArray(size: Int): Array<AnalyticsResponse?> = arrayOfNulls(size)
    }
  }
}
