/*
 * Holds a category id with its count and order, and writes them to a Parcel as one long followed
 * by two ints.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CategoryOrder(
    @Json(name = "category_id") val categoryId: Long,
    @Json(name = "count") val count: Int,
    @Json(name = "order") val order: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(categoryId)
        out.writeInt(count)
        out.writeInt(order)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryOrder> = object : Parcelable.Creator<CategoryOrder> {
            override fun createFromParcel(parcel: Parcel): CategoryOrder {
                // Reads must follow the write order exactly. Swapping count and order would still
                // compile because both are ints, but the two values would be silently exchanged.
                return CategoryOrder(parcel.readLong(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<CategoryOrder?> {
                return arrayOfNulls(size)
            }
        }

    }
}
