/*
 * Carries the arguments for a child-category screen through a Parcel so that a Conductor
 * controller can be rebuilt with them. The data class holds the parent category, two category
 * trees, a filter with its query map, and display flags. writeToParcel flattens these in a fixed
 * order, and the companion CREATOR reads them back in exactly that order. Lists and the map are
 * written as a size followed by their entries, and the nullable filter tree is preceded by a
 * presence flag, so any field added or reordered must be changed in both places together.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.parcelableCreator

/**
 * Defaults let callers omit the trees, flags and optional strings; parentCategoryId, filter and
 * filterQueryMap have no default and must always be supplied.
 */
data class ChildCategoriesBundle(val fromFilter: Boolean = false,
                                 val parentCategoryId: CategoryIdModel,
                                 val preSelectedCategoriesTree: List<CategoryIdModel> = emptyList(),
                                 val selectedCategoriesTree: List<CategoryIdModel> = emptyList(),
                                 val filter: Parcelable,
                                 val filterQueryMap: HashMap<String, String>,
                                 val filterCategoryTree: List<CategoryIdModel>? = null,
                                 val analyticsScreen: String = "",
                                 val withoutEmptyCategories: Boolean = false,
                                 val extra: Extra? = null,
                                 val feedName: String? = null,
                                 val fromFilterParam: Boolean = false,
                                 @get:JvmName("isOriginalCounters") val isOriginalCounters: Boolean = false) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (fromFilter) 1 else 0)
            parentCategoryId.writeToParcel(this, flags)
            writeInt(preSelectedCategoriesTree.size)
            preSelectedCategoriesTree.forEach { it.writeToParcel(this, flags) }
            writeInt(selectedCategoriesTree.size)
            selectedCategoriesTree.forEach { it.writeToParcel(this, flags) }
            writeParcelable(filter, flags)
            writeInt(filterQueryMap.size)
            filterQueryMap.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            // A flag of 0 means null and nothing else follows; a flag of 1 is followed by the size
            // and the entries, so an empty list stays distinct from null after the round trip.
            if (filterCategoryTree == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(filterCategoryTree.size)
                filterCategoryTree.forEach { it.writeToParcel(this, flags) }
            }
            writeString(analyticsScreen)
            writeInt(if (withoutEmptyCategories) 1 else 0)
            // Extra may be null here; writeParcelable records the null and the matching
            // readParcelable returns null for it.
            writeParcelable(extra, flags)
            writeString(feedName)
            writeInt(if (fromFilterParam) 1 else 0)
            writeInt(if (isOriginalCounters) 1 else 0)
        }
    }

    /**
     * No special contents such as file descriptors are flagged.
     */
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChildCategoriesBundle> = object : Parcelable.Creator<ChildCategoriesBundle> {

            override fun createFromParcel(parcel: Parcel) =
                    with(parcel) {
                        // Arguments are positional and consumed in write order; for example, the
                        // two readArrayList calls fill preSelectedCategoriesTree and then
                        // selectedCategoriesTree, and the last two ints become fromFilterParam and
                        // then isOriginalCounters.
                        ChildCategoriesBundle(
                                readInt() != 0,
                                parcelableCreator<CategoryIdModel>().createFromParcel(this),
                                readArrayList(this),
                                readArrayList(this),
                                readParcelable<Parcelable>(ChildCategoriesBundle::class.java.classLoader)!!,
                                readHashMap(this),
                                if (readInt() == 0) null else readArrayList(this),
                                readString()!!,
                                readInt() != 0,
                                readParcelable<Extra>(ChildCategoriesBundle::class.java.classLoader),
                                readString(),
                                readInt() != 0,
                                readInt() != 0)
                    }

            // Reads a size, then that many CategoryIdModel entries through their parcelize
            // creator; a size of 0 yields an empty ArrayList.
            private fun readArrayList(parcel: Parcel) =
                    parcel.readInt().let { size ->
                        (0 until size).mapTo(ArrayList(size)) { parcelableCreator<CategoryIdModel>().createFromParcel(parcel) }
                    }

            // Entries are read as written; null strings are kept as they come from the parcel
            @Suppress("UNCHECKED_CAST")
            private fun readHashMap(parcel: Parcel) =
                    parcel.readInt().let { size ->
                        (0 until size).associateTo(HashMap<String?, String?>(size), { Pair(parcel.readString(), parcel.readString()) })
                    } as HashMap<String, String>

            // Supplies an array of the requested length, filled with nulls, for the Parcelable
            // framework.
            override fun newArray(size: Int) = arrayOfNulls<ChildCategoriesBundle>(size)
        }
    }
}
