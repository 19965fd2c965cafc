/*
 * Filter parameter that holds a full category tree, an optional selected subtree and a title for
 * the selection. writeToParcel and CREATOR keep a shared positional layout in which each list is
 * written as a count followed by its items. The selected tree has an extra presence flag, so a
 * null selection and an empty one survive a round trip as different values.
 */
package classifieds.yalla.efficiency_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.ArrayList

data class EfficiencyMetricCategoryParamModel(
        val name: String,
        val categoriesTree: List<CategoryModel>,
        val selectedCategoriesTree: List<CategoryModel>? = null,
        val selectedCategoriesTitle: String? = null,
        override val onFeed: Boolean = false,
        override val isRequired: Boolean = false,
        override val hint: String = name,
        override val isDepends: Boolean = false
) : FilterParamModel, Parcelable {
    /**
     * An empty selected list counts as no selection, the same as null.
     */
    override fun hasSelectedValue() = selectedCategoriesTree.isNullOrEmpty().not()

    override fun describeContents() = 0

    /**
     * Layout example: for two categories, no selection and a title, the parcel holds name, 2, c1,
     * c2, 0, title, onFeed, isRequired, hint, isDepends.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(categoriesTree.size)
        for (category in categoriesTree) {
            dest.writeParcelable(category, flags)
        }
        // Null writes only the flag 0 with no size, while an empty list writes 1 then 0, so the
        // reader must check the flag before it reads a size.
        if (selectedCategoriesTree == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedCategoriesTree.size)
            for (category in selectedCategoriesTree) {
                dest.writeParcelable(category, flags)
            }
        }
        dest.writeString(selectedCategoriesTitle)
        dest.writeInt((if (onFeed) 1 else 0))
        dest.writeInt((if (isRequired) 1 else 0))
        dest.writeString(hint)
        dest.writeInt((if (isDepends) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EfficiencyMetricCategoryParamModel> = object : Parcelable.Creator<EfficiencyMetricCategoryParamModel> {
            override fun createFromParcel(source: Parcel): EfficiencyMetricCategoryParamModel {
                val name = source.readString()
                // The count sizes the list and bounds the read loop, and a count of 0 gives an
                // empty tree.
                val filtersSize = source.readInt()
                val filters = ArrayList<CategoryModel>(filtersSize).apply {
                    for (i in 0 until filtersSize) {
                        // This class's class loader resolves the CategoryModel items written by
                        // writeParcelable.
                        add(source.readParcelable(EfficiencyMetricCategoryParamModel::class.java.classLoader))
                    }
                }
                // A presence flag precedes the size of the selected tree
                val selectedFilters = if (source.readInt() == 0) null
                else {
                    // Read only when the flag was non-zero, which mirrors the else branch of
                    // writeToParcel.
                    val filtersSelectedSize = source.readInt()
                    ArrayList<CategoryModel>(filtersSelectedSize).apply {
                        for (i in 0 until filtersSelectedSize) {
                            add(source.readParcelable(EfficiencyMetricCategoryParamModel::class.java.classLoader))
                        }
                    }
                }

                // The title, the flags and the hint follow the selected tree in the parcel, so
                // they are read here in the order they were written.
                return EfficiencyMetricCategoryParamModel(
                        name,
                        filters,
                        selectedFilters,
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readString(),
                        source.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<EfficiencyMetricCategoryParamModel>(size)
        }
    }
}
