/*
 * A filter parameter that holds a category tree, an optional selected subtree and an optional
 * selection title, and can be passed through an Android Parcel. Equality and hashing use only name
 * and hint, so two instances with different trees or selections still compare equal. The parcel
 * layout is name, the tree count and its items, a 0/1 flag followed by a count and the selected
 * items if present, the nullable title, then onFeed, isRequired, hint and isDepends. The writer
 * and the creator must keep this order.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.shared.utils.HashUtils

data class ProfileMetricCategoryParamVM(
    val name: String,
    val categoriesTree: List<CategoryModel>,
    val selectedCategoriesTree: List<CategoryModel>? = null,
    val selectedCategoriesTitle: String? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = false
) : FilterParamModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || ProfileMetricCategoryParamVM::class.java != other.javaClass)
            return false

        // The exact-class check above ensures this cast succeeds.
        val categoryParam = (other as ProfileMetricCategoryParamVM)

        if (this.name != categoryParam.name) return false
        if (this.hint != categoryParam.hint) return false

        return true
    }

    /**
     * A null selection and an empty selection both count as nothing selected.
     */
    override fun hasSelectedValue(): Boolean =
        !selectedCategoriesTree.isNullOrEmpty()

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = HashUtils.hash(name, hint)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeInt(categoriesTree.size)
            categoriesTree.forEach { it.writeToParcel(parcel, flags) }
            // A selection is written as flag 1, its size, then each category; a null selection is
            // written as flag 0 only.
            selectedCategoriesTree?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { category ->
                    category.writeToParcel(parcel, flags)
                }
            } ?: run {
                writeInt(0)
            }
            // The title may be null; the creator reads it back with a plain readString() and no
            // null assertion.
            writeString(selectedCategoriesTitle)
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(if (isDepends) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileMetricCategoryParamVM> = CategoryParcelCreator()
    }

    class CategoryParcelCreator : Parcelable.Creator<ProfileMetricCategoryParamVM> {
        override fun createFromParcel(parcel: Parcel): ProfileMetricCategoryParamVM {
            with(parcel) {
                // Arguments are read in write order. name and hint are asserted non-null, so a
                // parcel holding null for either throws.
                return ProfileMetricCategoryParamVM(
                    readString()!!,
                    mutableListOf<CategoryModel>().apply {
                        // The tree count is read once before its items are read.
                        val count = readInt()
                        for (i in 0 until count) add(CategoryModel.CREATOR.createFromParcel(parcel))
                    },
                    if (readInt() == 0) null else mutableListOf<CategoryModel>().apply {
                        // The range is built once, so readInt() runs a single time to get the
                        // selection size before the items are read.
                        for (i in 0 until readInt()) add(CategoryModel.CREATOR.createFromParcel(parcel))
                    },
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<ProfileMetricCategoryParamVM?> {
            return arrayOfNulls(size)
        }
    }
}
