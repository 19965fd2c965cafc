/*
 * Parcelable wrapper for one history item. It writes and reads the whole view model through Java
 * serialization.
 */
package classifieds.yalla.features.search.suggestions.models

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.shared.presentation.model.Extra

data class SearchSuggestionIdExtra(val item: SearchSuggestionHistoryVM) : Extra {
    override fun describeContents() = 0

    /**
     * Serialization also covers the nested FilterModel, so it must be serializable too;
     * createFromParcel's cast expects exactly this value back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(item)

    companion object CREATOR : Parcelable.Creator<SearchSuggestionIdExtra> {
        override fun createFromParcel(parcel: Parcel) = SearchSuggestionIdExtra(parcel.readSerializable() as SearchSuggestionHistoryVM)
        override fun newArray(size: Int) = arrayOfNulls<SearchSuggestionIdExtra>(size)
    }
}
