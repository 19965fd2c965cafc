/*
 * Holds one category filter parameter (its name, kind, full category tree, selected path and
 * display text, plus the FilterParamModel flags) and flattens it to a Parcel. writeToParcel and
 * createFromParcel must handle the ten fields in the same order. Each list goes as a size followed
 * by its items, and each Boolean goes as 1 or 0.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.presentation.model.Extra

data class FilterCategoryParamModel(
    val name: String,
    val selectedCategoriesTree: List<CategoryModel> = emptyList(),
    val kind: String,
    val selectedCategoriesTitle: String? = null,
    val categoriesTree: List<CategoryModel> = emptyList(),
    val valueForUi: String? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = false
) : FilterParamModel, Extra {

    /**
     * Returns the same fixed value for every instance, so all category parameters share one
     * identity whatever their name or selection.
     */
    override fun id(): Long = -322637202

    /**
     * Only forwards to the FilterParamModel default and adds nothing of its own to the query map.
     */
    override fun addToQuery(map: HashMap<String, String>) = super.addToQuery(map)

    override fun hasSelectedValue(): Boolean = selectedCategoriesTree.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    class FilterCategoryParamModelCreator : Parcelable.Creator<FilterCategoryParamModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FilterCategoryParamModel {
            // Reads fields in exactly the order writeToParcel wrote them, and the !! on name, kind
            // and hint throws if null was written there. Each list is rebuilt from a count
            // followed by that many parcelables, so a count of 3 yields a three-item list.
            return FilterCategoryParamModel(
                parcel.readString()!!,
                MutableList(parcel.readInt()) { parcel.readParcelable<CategoryModel>(FilterCategoryParamModel::class.java.classLoader) } as List<CategoryModel>,
                parcel.readString()!!,
                parcel.readString(),
                MutableList(parcel.readInt()) { parcel.readParcelable<CategoryModel>(FilterCategoryParamModel::class.java.classLoader) } as List<CategoryModel>,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterCategoryParamModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(selectedCategoriesTree.size)
        for (o in selectedCategoriesTree) dest.writeParcelable(o, flags)
        dest.writeString(kind)
        dest.writeString(selectedCategoriesTitle)
        dest.writeInt(categoriesTree.size)
        for (o in categoriesTree) dest.writeParcelable(o, flags)
        dest.writeString(valueForUi)
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        // hint is written out rather than left to default to name, so a custom hint survives the
        // round trip.
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCategoryParamModel> = FilterCategoryParamModelCreator()
    }
}
