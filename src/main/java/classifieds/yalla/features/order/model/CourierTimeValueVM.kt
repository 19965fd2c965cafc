/*
 * Holds one courier time option as a feed item that can be passed through an Android Parcel.
 * equals and hashCode use only id, value and name, so two instances that differ only in dateTime
 * compare equal. writeToParcel writes a presence flag, then the optional id, then three strings.
 * CREATOR reads them back in that same order.
 */
package classifieds.yalla.features.order.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.StableIds

data class CourierTimeValueVM(
        val id: Long?,
        val value: String,
        val name: String,
        val dateTime: String
) : FeedItem, Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourierTimeValueVM) return false
        if (id != other.id) return false
        if (value != other.value) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the same three fields that equals compares.
        return StableIds.hash(id, name, value)
    }

    /**
     * Every instance with a null id reports the same id, -12.
     */
    override fun id() = id ?: -12L

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CourierTimeValueVM> = object : Parcelable.Creator<CourierTimeValueVM> {

            override fun createFromParcel(source: Parcel): CourierTimeValueVM {
                // The read order must mirror writeToParcel: an int flag of 0 means the id is null,
                // and any other flag means a long follows. The !! throws if a string slot holds
                // null.
                return CourierTimeValueVM(
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CourierTimeValueVM?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "CourierTimeValueVM(id=$id, value=$value, name=$name, dateTime=$dateTime)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null id round-trip. For example, id=null writes 0 and then the strings,
        // while id=5 writes 1, then 5, then the strings.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(value)
        dest.writeString(name)
        dest.writeString(dateTime)
    }
}
