/*
 * Carries the arguments for the child-categories profile screen and writes them to a Parcel by
 * hand. writeToParcel and BundleCreator.createFromParcel must stay in lockstep, because fields go
 * out and come back in one fixed order. Each list is stored as a size Int followed by that many
 * parcelables. CREATOR exposes the creator through a static field, which is where Android looks it
 * up when unparcelling.
 */
package classifieds.yalla.profile_presentation.ui.categories.child

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class ProfileChildCategoriesBundle(
    val category: CategoryModel,
    val preSelectedCategoriesTree: List<CategoryModel> = emptyList(),
    val selectedCategoriesTree: List<CategoryModel> = emptyList(),
    val filter: Parcelable,
    val analyticsScreen: String = "",
    val extra: Extra? = null,
    val feedName: String? = null
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(category, flags)
        // The size goes first so the reader knows how many entries follow, and an empty list
        // writes just 0.
        dest.writeInt(preSelectedCategoriesTree.size)
        preSelectedCategoriesTree.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(selectedCategoriesTree.size)
        selectedCategoriesTree.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(filter, flags)
        dest.writeString(analyticsScreen)
        // A null extra or feedName is written as null and read back as null.
        dest.writeParcelable(extra, flags)
        dest.writeString(feedName)
    }

    class BundleCreator : Parcelable.Creator<ProfileChildCategoriesBundle> {

        // List entries are read as they were written, without a null check
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProfileChildCategoriesBundle {
            // This class's loader is passed to every read so that custom Parcelable types such as
            // CategoryModel can be resolved.
            val classLoader = ProfileChildCategoriesBundle::class.java.classLoader
            // The !! asserts throw NullPointerException if category, filter or analyticsScreen
            // comes back null.
            return ProfileChildCategoriesBundle(
                category = parcel.readParcelable(classLoader)!!,
                preSelectedCategoriesTree = List(parcel.readInt()) {
                    // List(n) runs this lambda n times in order, consuming exactly the entries
                    // written after the size; a size of 2 reads two CategoryModels.
                    parcel.readParcelable<CategoryModel>(classLoader)
                } as List<CategoryModel>,
                selectedCategoriesTree = List(parcel.readInt()) {
                    parcel.readParcelable<CategoryModel>(classLoader)
                } as List<CategoryModel>,
                filter = parcel.readParcelable(classLoader)!!,
                analyticsScreen = parcel.readString()!!,
                extra = parcel.readParcelable(classLoader),
                feedName = parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<ProfileChildCategoriesBundle?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileChildCategoriesBundle> = BundleCreator()
    }
}
