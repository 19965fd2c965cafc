/*
 * Groups an optional id, an optional name and an optional list of LimitItem records, taken from
 * "_id", "name" and "stats", and carries them as a Parcelable. The list is parcelled inline
 * through each item's own writer and CREATOR, so reading must follow the exact order of writing.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Limits(
    @Json(name = "_id")
    val id: Long?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "stats")
    val stats: List<LimitItem>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Limits> =
            object : Parcelable.Creator<Limits> {
                override fun newArray(size: Int) = arrayOfNulls<Limits>(size)

                override fun createFromParcel(source: Parcel): Limits {
                    // A leading 0 marks a null id; any other flag is followed by the long.
                    val id = if (source.readInt() == 0) null else source.readLong()
                    val name = source.readString()
                    var stats: ArrayList<LimitItem>? = null
                    // A zero flag keeps stats null, so a null list and an empty one stay distinct.
                    // An empty list is written as 1, 0 and comes back as an empty ArrayList.
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        stats = ArrayList(size)
                        for (i in 0 until size) {
                            stats.add(LimitItem.CREATOR.createFromParcel(source))
                        }
                    }
                    return Limits(
                        id,
                        name,
                        stats
                    )
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        if (stats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stats.size)
            for (item in stats) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
