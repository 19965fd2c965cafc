/*
 * Holds an ads total plus an optional per-category breakdown. It is read from JSON under
 * snake_case keys and passed between Android components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel must agree on one field order: the long count, a 0/1 presence
 * flag for the list, then the list size and each CategoryOrder in turn.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.model3.CategoryOrder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsCountEntity(
        @Json(name = "ads_count")
        val adsCount: Long,
        @Json(name = "category_counter")
        val categoryCounter: List<CategoryOrder>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.adsCount)
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then a size of 0.
        if (this.categoryCounter == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.categoryCounter.size)
            for (orderEntity in this.categoryCounter) {
                orderEntity.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AdsCountEntity> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<AdsCountEntity> {
        override fun createFromParcel(parcel: Parcel): AdsCountEntity {
            val adsCount = parcel.readLong()
            // Reads the flag written by writeToParcel. Any non-zero value means a size follows,
            // then that many CategoryOrder entries.
            val categoryCounter: List<CategoryOrder>? = if (parcel.readInt() == 0) {
                null
            }
            else {
                val orderEntityListSize = parcel.readInt()
                val orderEntityList = ArrayList<CategoryOrder>(
                        orderEntityListSize)
                for (i in 0 until orderEntityListSize) {
                    orderEntityList.add(CategoryOrder.CREATOR.createFromParcel(parcel))
                }
                orderEntityList
            }

            // A list read back from the parcel is never null, even when it is empty.
            return AdsCountEntity(
                    adsCount = adsCount,
                    categoryCounter = categoryCounter
            )
        }

        override fun newArray(size: Int): Array<AdsCountEntity?> {
            return arrayOfNulls(size)
        }
    }

}
