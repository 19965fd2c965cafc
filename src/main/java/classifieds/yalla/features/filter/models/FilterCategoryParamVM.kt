/*
 * Describes the category choice in a filter form: the chosen category path, its display title and
 * UI text, and the flags shared by FilterParamModel. It is also an Extra. writeToParcel and the
 * private ParcelCreator must keep the same field order. equals and hashCode cover fewer fields
 * than a data class would, so two instances with different category trees can compare equal.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.shared.utils.HashUtils
import classifieds.yalla.shared.navigation.Extra

data class FilterCategoryParamVM(
  val name: String,
  val selectedCategoriesTree: List<CategoryModel> = emptyList(),
  val selectedCategoriesTitle: String? = null,
  val valueForUi: String? = null,
  override val onFeed: Boolean = false,
  override val isRequired: Boolean = false,
  override val hint: String = name,
  override val isDepends: Boolean = false
) : FilterParamModel, Extra {

    /**
     * A value counts as selected as soon as the tree holds at least one category. The title and
     * valueForUi are not checked.
     */
    override fun hasSelectedValue(): Boolean = selectedCategoriesTree.isNotEmpty()

    /**
     * Every instance returns the same fixed id, whatever its fields hold.
     */
    override fun id(): Long = -322637202L

    // Equality only considers name, hint and selected title
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || FilterCategoryParamVM::class.java != other.javaClass) return false
        other as FilterCategoryParamVM
        return name == other.name && hint == other.hint &&
                selectedCategoriesTitle == other.selectedCategoriesTitle
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances always get equal hash
     * codes.
     */
    override fun hashCode(): Int = HashUtils.hash(name, hint, selectedCategoriesTitle)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        // The tree is written as a count followed by each CategoryModel, so an empty tree writes
        // only 0.
        parcel.writeInt(this.selectedCategoriesTree.size)
        for (model in this.selectedCategoriesTree) {
            model.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.selectedCategoriesTitle)
        parcel.writeString(this.valueForUi)
        parcel.writeInt(if (this.onFeed) 1 else 0)
        parcel.writeInt(if (this.isRequired) 1 else 0)
        parcel.writeString(this.hint)
        parcel.writeInt(if (this.isDepends) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FilterCategoryParamVM> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<FilterCategoryParamVM> {
        override fun createFromParcel(parcel: Parcel): FilterCategoryParamVM {
            return FilterCategoryParamVM(
                    name = parcel.readString()!!,
                    selectedCategoriesTree = parcel.readInt().let {
                        val tmpSelectedCategoriesTree = ArrayList<CategoryModel>(it)
                        for (i in 0 until it) {
                            tmpSelectedCategoriesTree.add(CategoryModel.CREATOR.createFromParcel(parcel))
                        }
                        tmpSelectedCategoriesTree
                    },
                    selectedCategoriesTitle = parcel.readString(),
                    valueForUi = parcel.readString(),
                    onFeed = parcel.readInt() != 0,
                    isRequired = parcel.readInt() != 0,
                    hint = parcel.readString()!!,
                    isDepends = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterCategoryParamVM?> {
            return arrayOfNulls(size)
        }
    }
}
