/*
 * Carries the arguments for a child-category screen and writes them to and reads them from a
 * Parcel by hand. writeToParcel writes the fields in a fixed order, with each list preceded by its
 * size. BundleCreator reads them back in that same order, so any change to one side must be made
 * on the other too. Default values let callers pass only the category.
 */
package classifieds.yalla.features.profile.filter.categories.child

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.shared.navigation.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class ProfileChildCategoriesBundle(
    val category: CategoryModel,
    val preSelectedCategoriesTree: List<CategoryModel> = emptyList(),
    val selectedCategoriesTree: List<CategoryModel> = emptyList(),
    val filter: FilterModel = FilterModel(),
    val analyticsScreen: String = "",
    val extra: Extra? = null,
    val feedName: String? = null
) : ControllerArgs {
    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel field for field. Adding or reordering a write
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        category.writeToParcel(dest, flags)
        // The count comes before the items so the reader knows how many category records follow.
        // For example, a two-item tree is written as the int 2 and then two CategoryModel records.
        dest.writeInt(preSelectedCategoriesTree.size)
        for (i in preSelectedCategoriesTree.indices) {
            preSelectedCategoriesTree[i].writeToParcel(dest, flags)
        }
        dest.writeInt(selectedCategoriesTree.size)
        for (i in selectedCategoriesTree.indices) {
            selectedCategoriesTree[i].writeToParcel(dest, flags)
        }
        filter.writeToParcel(dest, flags)
        dest.writeString(analyticsScreen)
        // extra may be null, and writeParcelable records that so readParcelable gives null back.
        dest.writeParcelable(extra, flags)
        dest.writeString(feedName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileChildCategoriesBundle> = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<ProfileChildCategoriesBundle> {
        /**
         * Rebuilds each list by reading its count and then that many CategoryModel records, each
         * through CategoryModel.CREATOR.
         */
        override fun createFromParcel(source: Parcel): ProfileChildCategoriesBundle {
            val category = CategoryModel.CREATOR.createFromParcel(source)
            val preSelectedCategoriesSize = source.readInt()
            val preSelectedCategories = ArrayList<CategoryModel>(preSelectedCategoriesSize)
            repeat(preSelectedCategoriesSize) {
                preSelectedCategories.add(CategoryModel.CREATOR.createFromParcel(source))
            }
            val selectedCategoriesSize = source.readInt()
            val selectedCategories = ArrayList<CategoryModel>(selectedCategoriesSize)
            repeat(selectedCategoriesSize) {
                selectedCategories.add(CategoryModel.CREATOR.createFromParcel(source))
            }
            val filter = FilterModel.CREATOR.createFromParcel(source)
            // The last three values are read inline, in argument order, which matches the write
            // order. analyticsScreen is always written as a non-null String, so the !! holds for
            // parcels made by writeToParcel.
            return ProfileChildCategoriesBundle(
                category,
                preSelectedCategories,
                selectedCategories,
                filter,
                source.readString()!!,
                source.readParcelable(ProfileChildCategoriesBundle::class.java.classLoader),
                source.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProfileChildCategoriesBundle?>(size)
    }
}
