/*
 * Wraps a SearchSubscriptionVM so it can travel as a Parcelable Extra. Writing and reading both
 * delegate to the wrapped model's own parcel format, so the wrapper adds no data of its own.
 */
package classifieds.yalla.features.subscriptions.searches

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.shared.presentation.model.Extra

data class SearchesIdExtra(val item: SearchSubscriptionVM) : Extra {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchesIdExtra> = object :
            Parcelable.Creator<SearchesIdExtra> {
            override fun createFromParcel(parcel: Parcel): SearchesIdExtra {
                // Reads through the model's CREATOR to mirror writeToParcel; the two must stay in
                // step or the parcel is misread.
                return SearchesIdExtra(SearchSubscriptionVM.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SearchesIdExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
