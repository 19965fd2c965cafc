/*
 * Describes a per-category record with a required category id, an optional ad limit and an
 * optional paid flag, read from JSON and carried as a Parcelable. Parcel reading and writing must
 * stay in step: the long id comes first, then a presence flag before each nullable field.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitItem(
    @Json(name = "category_id")
    val categoryId: Long,
    @Json(name = "ad_limit")
    val adLimit: Long?,
    @Json(name = "is_paid")
    val isPaid: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitItem> =
            object : Parcelable.Creator<LimitItem> {
                override fun newArray(size: Int) = arrayOfNulls<LimitItem>(size)

                override fun createFromParcel(source: Parcel) =
                    LimitItem(
                        source.readLong(),
                        if (source.readInt() == 0) null else source.readLong(),
                        if (source.readInt() != 0) source.readInt() != 0 else null
                    )
            }
    }

    // Identity is the category only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LimitItem
        // So LimitItem(5, 10, true) equals LimitItem(5, 0, null) and both hash alike, which means
        // a set keeps only one of them.
        if (categoryId != other.categoryId) return false
        return true
    }

    override fun hashCode(): Int {
        return categoryId.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
        if (adLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(adLimit)
        }
        if (isPaid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPaid) 1 else 0)
        }
    }
}
