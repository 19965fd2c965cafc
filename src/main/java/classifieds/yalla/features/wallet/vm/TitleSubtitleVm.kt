/*
 * Describes a feed item with an index, an optional title and subtitle, and a renderer type, and
 * lets it be moved through a Parcel. The index also serves as the item id, and fields are written
 * and read in declaration order.
 */
package classifieds.yalla.features.wallet.vm

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.features.feed.FeedItem

data class TitleSubtitleVm(val index: Int, val title: CharSequence? =  null, val subTitle: CharSequence? = null, val rendererType: Int = 133) : FeedItem, Parcelable {
    override fun id(): Long {
        // Ids are only as unique as the indexes passed in; two items with the same index report
        // the same id.
        return index.toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(subTitle, out, flags)
        out.writeInt(rendererType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleSubtitleVm> {
            override fun createFromParcel(parcel: Parcel): TitleSubtitleVm {
                // The two CharSequences are read title first, then subtitle, matching the write
                // order; the final int restores rendererType.
                return TitleSubtitleVm(parcel.readInt(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt())
            }

            override fun newArray(size: Int): Array<TitleSubtitleVm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
