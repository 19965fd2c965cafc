/*
 * Filter parameter for choosing a category. It keeps the full category tree, the chosen path and a
 * display title. Parcel code writes and reads fields by hand in a fixed order.
 */
package classifieds.yalla.features.profile.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.presentation.model.Extra

/**
 * hint defaults to name, so a parameter built with only name and categoriesTree shows its name as
 * the hint.
 */
data class ProfileFeedFilterCategoryParamVM(
    val name: String,
    val selectedCategoriesTree: List<CategoryModel> = emptyList(),
    val selectedCategoriesTitle: String? = null,
    val categoriesTree: List<CategoryModel>,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = false
) : FilterParamModel, Extra {

    /**
     * Selection is judged by the chosen path alone: an empty selectedCategoriesTree means nothing
     * is selected, even if a title is set.
     */
    override fun hasSelectedValue(): Boolean = selectedCategoriesTree.isNotEmpty()

    /**
     * Equality looks only at selectedCategoriesTitle. Two parameters with different trees, names
     * or flags but the same title compare equal, and so do two with null titles.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as ProfileFeedFilterCategoryParamVM
        return selectedCategoriesTitle == other.selectedCategoriesTitle
    }

    /**
     * This matches equals: a null title hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = selectedCategoriesTitle.hashCode()

    /**
     * Every instance shares this constant id, whatever its contents.
     */
    override fun id(): Long = -1635568121

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFeedFilterCategoryParamVM> =
            object : Parcelable.Creator<ProfileFeedFilterCategoryParamVM> {
                // Fields are read in exactly the order writeToParcel writes them: each list is
                // read as a count and then that many parcelables. Any change to one side must be
                // made on the other too.
                override fun createFromParcel(parcel: Parcel): ProfileFeedFilterCategoryParamVM {
                    // name and hint are asserted non-null, since writeToParcel always writes them
                    // from non-null properties. selectedCategoriesTitle stays nullable.
                    val name = parcel.readString()!!
                    val selectedCategoriesTreeSize = parcel.readInt()
                    val selectedCategoriesTree = ArrayList<CategoryModel>(selectedCategoriesTreeSize)
                    for (i in 0 until selectedCategoriesTreeSize) {
                        selectedCategoriesTree.add(parcel.readParcelable(ProfileFeedFilterCategoryParamVM::class.java.classLoader))
                    }
                    val selectedCategoriesTitle = parcel.readString()
                    val categoriesTreeSize = parcel.readInt()
                    val categoriesTree = ArrayList<CategoryModel>(categoriesTreeSize)
                    for (i in 0 until categoriesTreeSize) {
                        categoriesTree.add(parcel.readParcelable(ProfileFeedFilterCategoryParamVM::class.java.classLoader))
                    }
                    val onFeed = parcel.readInt() != 0
                    val isRequired = parcel.readInt() != 0
                    val hint = parcel.readString()!!
                    val isDepends = parcel.readInt() != 0
                    return ProfileFeedFilterCategoryParamVM(name, selectedCategoriesTree, selectedCategoriesTitle, categoriesTree, onFeed, isRequired, hint, isDepends)
                }

                override fun newArray(size: Int): Array<ProfileFeedFilterCategoryParamVM?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(selectedCategoriesTree.size)
        selectedCategoriesTree.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(selectedCategoriesTitle)
        dest.writeInt(categoriesTree.size)
        categoriesTree.forEach {
            dest.writeParcelable(it, flags)
        }
        // Booleans are stored as 0 or 1 ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }
}
