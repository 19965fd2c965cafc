/*
 * Carries a search screen's filter, screen key and optional subscription id, and writes them to
 * and reads them from a Parcel. Writing and reading must keep the same order: filter, key, then a
 * presence flag, with the id following only when present.
 */
package classifieds.yalla.features.search

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs

data class SearchBundle(val filter: FilterModel,
                        val searchScreenKey: Int,
                        val subscriptionId: Long? = null) : ControllerArgs {
    /**
     * True only for a tree of exactly one entry; a null tree gives false.
     */
    val isTopCategory get() = filter.categoriesTree?.size == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(filter, flags)
        writeInt(searchScreenKey)
        // The 0/1 flag lets a null id survive the round trip.
        if (subscriptionId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(subscriptionId)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchBundle> = SearchBundleCreator()
    }

    class SearchBundleCreator: Parcelable.Creator<SearchBundle> {
        override fun createFromParcel(parcel: Parcel): SearchBundle = parcel.run {
            // Throws if the filter reads back as null.
            SearchBundle(readParcelable(SearchBundle::class.java.classLoader)!!,
                    readInt(),
                    if (readInt() == 0) null else readLong())
        }

        override fun newArray(count: Int): Array<SearchBundle?> {
            return arrayOfNulls(count)
        }
    }
}
