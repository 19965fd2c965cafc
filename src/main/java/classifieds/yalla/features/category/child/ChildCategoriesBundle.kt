/*
 * Carries the arguments for a child-category screen: the category id path, the parent name,
 * optional selected-tree hashes, the active filter, an analytics screen name and a mode.
 * Parcelable is implemented by hand. This means writeToParcel and BundleCreator.createFromParcel
 * must write and read the same fields in the same order. Adding or reordering a field in one
 * without the other shifts and corrupts every later field.
 */
package classifieds.yalla.features.category.child

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.CategoriesMode
import classifieds.yalla.features.filter.Filter
import com.bluelinelabs.conductor.ControllerArgs

data class ChildCategoriesBundle(
        val fromFilter: Boolean,
        val categoryTree: List<Long>,
        val parentCategoryName: String,
        val selectedCategoriesTreeHashes : List<Int>? = null,
        val filter: Filter,
        val analyticsScreen: String,
        val mode: CategoriesMode = CategoriesMode.DEFAULT
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(if (fromFilter) 1 else 0)
            writeInt(categoryTree.size)
            categoryTree.forEach(out::writeLong)
            writeString(parentCategoryName)
            // The nullable list is written as a flag and then, if present, its size and items.
            // Null writes only 0, so an empty list, written as 1 then 0, stays distinct from null.
            val hashes = selectedCategoriesTreeHashes
            if (hashes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hashes.size)
                hashes.forEach(out::writeInt)
            }
            filter.writeToParcel(this, flags)
            writeString(analyticsScreen)
            // mode is stored by enum name and restored with valueOf, which throws if the name no
            // longer matches a CategoriesMode constant.
            writeString(mode.name)
        }
    }

    private class BundleCreator : Parcelable.Creator<ChildCategoriesBundle> {
        override fun createFromParcel(inParcel: Parcel): ChildCategoriesBundle =
                with(inParcel) {
                    val fromFilter = readInt() != 0
                    val categoryTreeSize = readInt()
                    val dynamicCategoryTree = ArrayList<Long>(categoryTreeSize)
                    repeat(categoryTreeSize) { dynamicCategoryTree.add(readLong()) }
                    // The !! turns a null string into a NullPointerException instead of building a
                    // bundle with a null name.
                    val parentCategoryName = readString()!!
                    val hasSelectedCategories = readInt() != 0
                    val selectedCategoryTreeHashes =  if (hasSelectedCategories) {
                        val selectedCategoriesTreeSize = readInt()
                        val selectedCategories = ArrayList<Int>(selectedCategoriesTreeSize)
                        repeat(selectedCategoriesTreeSize) { selectedCategories.add(readInt()) }
                        selectedCategories
                    } else null
                    val filter = Filter.CREATOR.createFromParcel(inParcel)
                    val analyticsScreen = readString()!!
                    val mode = CategoriesMode.valueOf(readString()!!)
                    ChildCategoriesBundle(fromFilter,
                            dynamicCategoryTree,
                            parentCategoryName,
                            selectedCategoryTreeHashes,
                            filter,
                            analyticsScreen,
                            mode)
                }

        override fun newArray(size: Int): Array<ChildCategoriesBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChildCategoriesBundle> = BundleCreator()
    }
}
