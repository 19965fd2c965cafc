/*
 * Carries an unread chat count plus an optional response rate and response time as a parcelable
 * navigation extra. writeToParcel and ParcelCreator must keep the same field order: unreadCount
 * first, then each nullable field as a flag int, with its value following only when the flag is 1.
 */
package classifieds.yalla.features.main

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.shared.navigation.Extra

data class ChatsTip2Extra(
        val unreadCount: Int,
        val responseRate: Int?,
        val responseTime: Int?) : Extra {

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(unreadCount)
        if (responseRate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(responseRate)
        }
        if (responseTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(responseTime)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChatsTip2Extra> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ChatsTip2Extra> {
        override fun createFromParcel(parcel: Parcel): ChatsTip2Extra {
            // Each readInt takes the next int in turn, so every flag is read just before its
            // value. For example, the ints 3, 1, 80, 0 give unreadCount 3, responseRate 80 and
            // responseTime null.
            return ChatsTip2Extra(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChatsTip2Extra?> {
            return arrayOfNulls(size)
        }
    }

}
