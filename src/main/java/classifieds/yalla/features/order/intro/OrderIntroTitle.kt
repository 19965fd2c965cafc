/*
 * Wraps one string resource id as a feed item for the intro list. The id serves as the item's
 * stable id and is the only value written to the parcel.
 */
package classifieds.yalla.features.order.intro

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import classifieds.yalla.features.feed.FeedItem

data class OrderIntroTitle(@StringRes val resId: Int) : FeedItem, Parcelable {

    override fun id(): Long {
        // Two titles with the same resource id therefore report the same item id.
        return resId.toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resId)
    }

    private class TitleCreator : Parcelable.Creator<OrderIntroTitle> {
        override fun createFromParcel(parcel: Parcel): OrderIntroTitle {
            return OrderIntroTitle(parcel.readInt())
        }
        override fun newArray(size: Int): Array<OrderIntroTitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderIntroTitle> = TitleCreator()
    }
}
