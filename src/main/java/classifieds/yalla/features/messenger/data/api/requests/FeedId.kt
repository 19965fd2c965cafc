/*
 * Holds the ad id and two user ids that identify a chat feed. It is serialized to JSON by key name
 * and to a Parcel by position. The Parcel form writes a presence flag ahead of the nullable adId,
 * and ParcelCreator must read the fields back in exactly the order writeToParcel writes them.
 */
package classifieds.yalla.features.messenger.data.api.requests

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedId(
    @Json(name = "adId") val adId: Long?,
    @Json(name = "userId1") val userId1: Long,
    @Json(name = "userId2") val userId2: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a null adId writes [0, userId1, userId2], and adId 5 writes [1, 5, userId1,
        // userId2].
        if (adId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(adId)
        }
        parcel.writeLong(userId1)
        parcel.writeLong(userId2)
    }

    object ParcelCreator : Parcelable.Creator<FeedId> {
        override fun createFromParcel(parcel: Parcel): FeedId = FeedId(
            adId = if (parcel.readInt() == 0) null else parcel.readLong(),
            userId1 = parcel.readLong(),
            userId2 = parcel.readLong()
        )

        override fun newArray(size: Int): Array<FeedId?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedId> = ParcelCreator
    }
}
