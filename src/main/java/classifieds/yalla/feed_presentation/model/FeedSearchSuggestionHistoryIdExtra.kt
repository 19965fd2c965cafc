/*
 * Wraps one string id as an Extra that Android can write to a Parcel and rebuild from it. The
 * write in writeToParcel and the read in Creator.createFromParcel must stay in the same order and
 * type.
 */
package classifieds.yalla.feed_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

class FeedSearchSuggestionHistoryIdExtra(val id: String) : Extra {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is the only value written, so it is the only value Creator reads back.
        dest.writeString(id)
    }

    class Creator : Parcelable.Creator<FeedSearchSuggestionHistoryIdExtra> {
        override fun createFromParcel(parcel: Parcel): FeedSearchSuggestionHistoryIdExtra {
            // The non-null assertion throws if the parcel yields a null string.
            return FeedSearchSuggestionHistoryIdExtra(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeedSearchSuggestionHistoryIdExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
