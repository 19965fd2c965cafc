/*
 * Holds the display data for one saved search: title, filled-in parameters, new-ad count and its
 * FilterModel. It can travel in a Parcel. writeToParcel and the creator must handle the fields in
 * the same order and with the same types, because the Parcel stores only values, not names.
 */
package classifieds.yalla.features.subscriptions.searches.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import filters.FilterParamModelBase

data class SearchSubscriptionVM(val id: Long,
                                val title: String,
                                val params: String,
                                val newAdsCount: Long,
                                val hasNewAds: Boolean,
                                val filter: FilterModel,
                                val highlightBackground: Boolean) : FilterParamModelBase, Parcelable {

    /**
     * Exposes the id through FilterParamModelBase.
     */
    override fun id(): Long {
        return id
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchSubscriptionVM> = SearchSubscriptionCreator()
    }

    class SearchSubscriptionCreator : Parcelable.Creator<SearchSubscriptionVM> {
        override fun createFromParcel(parcel: Parcel): SearchSubscriptionVM {
            return with(parcel) {
                // Reads fields in exactly the order writeToParcel writes them. Booleans come back
                // from ints, where any nonzero value means true. A null title, params string or
                // filter throws here.
                SearchSubscriptionVM(readLong(),
                        readString()!!,
                        readString()!!,
                        readLong(),
                        readInt() != 0,
                        readParcelable<FilterModel>(SearchSubscriptionVM::class.java.classLoader)!!,
                        readInt() != 0)
            }
        }

        /**
         * Creates an empty array of the given size for Parcelable arrays.
         */
        override fun newArray(size: Int): Array<SearchSubscriptionVM?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(params)
        out.writeLong(newAdsCount)
        // Booleans are stored as 1 or 0 so that createFromParcel can read them with readInt.
        out.writeInt(if (hasNewAds) 1 else 0)
        out.writeParcelable(filter, flags)
        out.writeInt(if (highlightBackground) 1 else 0)
    }
}
