/*
 * Carries a feed's id, name, ad count as text and optional per-category counts, read from JSON and
 * written to a Parcel. The parcel layout mixes flag-prefixed values, nullable strings and a
 * length-prefixed list whose elements reuse FilterCategoryCountDTO's own parcel format.
 */
package classifieds.yalla.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterCounterDTO(
    @Json(name = "feed-id") val feedId: Long?,
    @Json(name = "ads_count") val adsCount: String?,
    @Json(name = "feed-name") val feedName: String?,
    @Json(name = "category_counter") val categoryCount: List<FilterCategoryCountDTO>?
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (feedId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(feedId)
        }
        // writeString accepts null directly, so the strings need no presence flag.
        dest.writeString(adsCount)
        dest.writeString(feedName)
        // The list is written as a presence flag, then its size, then each element in order; for
        // example, two categories give 1, 2, then two element records.
        if (categoryCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryCount.size)
            categoryCount.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterCounterDTO> {
        override fun createFromParcel(parcel: Parcel): FilterCounterDTO {
            val feedId = if (parcel.readInt() == 0) null else parcel.readLong()
            val addsCount = parcel.readString()
            val feedName = parcel.readString()
            val categoryCount = if (parcel.readInt() == 0) null else {
                // List(size) calls the element creator once per index in order, consuming the
                // records exactly as writeToParcel laid them down.
                List(parcel.readInt()) { FilterCategoryCountDTO.createFromParcel(parcel) }
            }
            return FilterCounterDTO(
                feedId = feedId,
                adsCount = addsCount,
                feedName = feedName,
                categoryCount = categoryCount
            )
        }

        override fun newArray(size: Int): Array<FilterCounterDTO?> {
            return arrayOfNulls(size)
        }
    }
}
