/*
 * Holds a group id and an item count, read from the JSON keys group_id and items_count, and can be
 * passed between Android components as a Parcelable.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupTotal(
        @Json(name = "group_id") val groupId: Int,
        @Json(name = "items_count") val itemsCount: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes groupId and then itemsCount; createFromParcel must read them in this same order, or
     * the two ints come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(groupId)
        out.writeInt(itemsCount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GroupTotal> = object : Parcelable.Creator<GroupTotal> {
            override fun createFromParcel(parcel: Parcel): GroupTotal = GroupTotal(
                    groupId = parcel.readInt(),
                    itemsCount = parcel.readInt()
            )

            override fun newArray(size: Int): Array<GroupTotal?> = arrayOfNulls(size)
        }
    }
}
