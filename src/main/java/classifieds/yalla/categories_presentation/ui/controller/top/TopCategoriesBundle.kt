/*
 * Carries the arguments for the top-categories screen and writes its own Parcelable encoding by
 * hand. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * exactly that order, so adding, removing or reordering a field means changing both sides
 * together. Booleans travel as 1 or 0 ints. The map is written as a count followed by key/value
 * pairs. Lists are written as a count followed by each element's own encoding, and the nullable
 * tree gets a presence flag first.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

/**
 * Most properties have defaults, but filter and filterQueryMap must always be supplied by the
 * caller.
 */
data class TopCategoriesBundle(
    val fromFilter: Boolean = false,
    val analyticsScreen: String = "",
    val filter: Parcelable,
    val filterQueryMap: HashMap<String, String>,
    val filterCategoryTree: List<CategoryIdModel>? = null,
    val withoutEmptyCategories: Boolean = false,
    val preSelectedCategoriesTree: List<CategoryIdModel> = emptyList(),
    val extra: Extra? = null,
    val feedName: String? = null,
    val fromFilterParam: Boolean = false,
    val fromSearchTopCategory : Boolean = false,
    val isOriginalCounters : Boolean = false,
    val isFromDeepLink: Boolean = false,
    val openedFromMenu: Boolean = false,
) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopCategoriesBundle> = object : Parcelable.Creator<TopCategoriesBundle> {
            // The !! reads are valid because the matching properties are non-null, so the writer
            // never puts null in those slots. A mismatch in field order would instead show up here
            // as a wrong type or a thrown exception.
            override fun createFromParcel(parcel: Parcel): TopCategoriesBundle =
                TopCategoriesBundle(
                    fromFilter = parcel.readInt() != 0,
                    analyticsScreen = parcel.readString()!!,
                    filter = parcel.readParcelable<Parcelable>(TopCategoriesBundle::class.java.classLoader)!!,
                    filterQueryMap = parcel.readInt().let { size ->
                        HashMap<String, String>(size).apply {
                            // Each entry consumes two strings, key then value, in the order the
                            // writer's loop emitted them. For example, a size of 2 reads four
                            // strings.
                            repeat(size) {
                                put(
                                    parcel.readString()!!,
                                    parcel.readString()!!
                                )
                            }
                        }
                    },
                    // A leading 0 marks a null tree
                    filterCategoryTree = if (parcel.readInt() == 0) null else List(size = parcel.readInt()) { parcelableCreator<CategoryIdModel>().createFromParcel(parcel) },
                    withoutEmptyCategories = parcel.readInt() != 0,
                    preSelectedCategoriesTree = List(size = parcel.readInt()) { parcelableCreator<CategoryIdModel>().createFromParcel(parcel) },
                    extra = parcel.readParcelable<Extra>(TopCategoriesBundle::class.java.classLoader),
                    feedName = parcel.readString(),
                    fromFilterParam = parcel.readInt() != 0,
                    fromSearchTopCategory = parcel.readInt() != 0,
                    isOriginalCounters = parcel.readInt() != 0,
                    isFromDeepLink = parcel.readInt() != 0,
                    openedFromMenu = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<TopCategoriesBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeInt(if (fromFilter) 1 else 0)
            writeString(analyticsScreen)
            // writeParcelable records the concrete class along with the data, which lets the
            // reader rebuild filter as a plain Parcelable using this class's loader.
            writeParcelable(filter, flags)
            writeInt(filterQueryMap.size)
            for ((key, value) in filterQueryMap) {
                writeString(key)
                writeString(value)
            }
            // The flag keeps null and empty apart. A null tree writes only 0, while an empty tree
            // writes 1 and then a size of 0.
            if (filterCategoryTree == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(filterCategoryTree.size)
                for (category in filterCategoryTree) {
                    // Elements are written without a class header, so the reader rebuilds them
                    // directly with CategoryIdModel's creator.
                    category.writeToParcel(this, flags)
                }
            }
            writeInt(if (withoutEmptyCategories) 1 else 0)
            writeInt(preSelectedCategoriesTree.size)
            for (category in preSelectedCategoriesTree) {
                category.writeToParcel(this, flags)
            }
            // A null extra is allowed here and comes back as null from readParcelable. Likewise,
            // writeString accepts a null feedName.
            writeParcelable(extra, flags)
            writeString(feedName)
            writeInt(if (fromFilterParam) 1 else 0)
            writeInt(if (fromSearchTopCategory) 1 else 0)
            writeInt(if (isOriginalCounters) 1 else 0)
            writeInt(if (isFromDeepLink) 1 else 0)
            writeInt(if (openedFromMenu) 1 else 0)
        }
    }
}
