/*
 * Parcelable feed item for a review, holding its text, caption, unread flag, creation time,
 * description and optional thumbnail. A Parcel stores values by position, so writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. id() gives the feed a Long id derived
 * from the String id through StableIds.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.StableIds

data class ReviewVM(
    val id: String,
    val text: String,
    val formattedCaption: String,
    val isUnread: Boolean,
    val createdTime: Long,
    val description: String,
    val thumbnailUrl: String?
) : FeedItem, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(id)
        dest.writeString(text)
        dest.writeString(formattedCaption)
        // The Boolean is stored as an int and read back as true for any non-zero value.
        dest.writeInt(if (isUnread) 1 else 0)
        dest.writeLong(createdTime)
        dest.writeString(description)
        dest.writeString(thumbnailUrl)
    }

    override fun id(): Long = StableIds.fromString(id)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewVM> = object : Parcelable.Creator<ReviewVM> {
            override fun newArray(size: Int): Array<ReviewVM?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel?): ReviewVM = ReviewVM(
                source!!.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readLong(),
                source.readString()!!,
                source.readString()
            )
        }
    }
}
