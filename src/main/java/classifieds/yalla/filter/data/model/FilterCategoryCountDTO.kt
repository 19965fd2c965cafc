/*
 * Holds one category's ad count and order, parsed from JSON through Moshi and passed between
 * Android components as a Parcel, where each nullable field is stored as a presence flag followed
 * by its value.
 */
package classifieds.yalla.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterCategoryCountDTO(
    @Json(name = "category_id") val categoryId: Long?,
    @Json(name = "count") val count: Int?,
    @Json(name = "order") val order: Int?,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as 0 when null, or as 1 followed by the value; createFromParcel reads
     * the same flags in the same order, so reordering one side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId)
        }
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterCategoryCountDTO> {
        /**
         * Arguments are evaluated in order, so each flag is read just before its value; for
         * example, flags 1, 0, 1 give categoryId and order, with count null.
         */
        override fun createFromParcel(parcel: Parcel): FilterCategoryCountDTO {
            return FilterCategoryCountDTO(
                categoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                count = if (parcel.readInt() == 0) null else parcel.readInt(),
                order = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FilterCategoryCountDTO?> {
            return arrayOfNulls(size)
        }
    }
}
