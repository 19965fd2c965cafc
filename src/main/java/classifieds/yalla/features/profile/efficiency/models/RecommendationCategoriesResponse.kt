/*
 * Holds the "meta" string as header and the "categories" list as series; Moshi generates its JSON
 * adapter. It also writes itself to an Android Parcel by hand. writeToParcel writes the header,
 * then the list size, then each AnalyticsSeries. CREATOR reads these back in the same order, so
 * the two must be changed together.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationCategoriesResponse(
    @Json(name = "meta") val header: String?,
    @Json(name = "categories") val series: List<AnalyticsSeries>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        // The count comes before the elements so the reader knows how many to read back; three
        // series are written as the int 3 followed by three entries.
        dest.writeInt(series.size)
        series.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RecommendationCategoriesResponse> =
            object : Parcelable.Creator<RecommendationCategoriesResponse> {
                override fun createFromParcel(parcel: Parcel): RecommendationCategoriesResponse {
                    val header = parcel.readString()
                    val size = parcel.readInt()
                    val series = ArrayList<AnalyticsSeries>(size)
                    var i = 0
                    // When the size is 0, the loop never runs and the result is an empty list.
                    while (i != size) {
                        // Each entry is rebuilt by AnalyticsSeries.CREATOR, which must consume
                        // exactly what its writeToParcel wrote, or every later read goes out of
                        // step.
                        series.add(AnalyticsSeries.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    return RecommendationCategoriesResponse(header, series)
                }

                override fun newArray(size: Int): Array<RecommendationCategoriesResponse?> = arrayOfNulls(size)
            }
    }
}
