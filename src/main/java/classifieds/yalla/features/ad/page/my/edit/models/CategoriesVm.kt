/*
 * List item holding posting categories and an optional completeness tip, parcelled by hand. The
 * Parcel constructor must read in the order writeToParcel writes: categories first, then the tip.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import common.model.Identifiable

data class CategoriesVm(val category: List<PostingCategoryVM>, val tip: CompletenessModel?) : Identifiable, Parcelable {

    /**
     * The id comes from the list's content hash, so equal category lists share an id and the tip
     * never affects it.
     */
    override fun id(): Long = category.hashCode().toLong()

    override fun describeContents(): Int = 0

    // The list is stored as its size followed by each element
    constructor(source: Parcel) : this(
            source.readInt().let { size ->
                ArrayList<PostingCategoryVM>(size).apply {
                    // Each element is read with PostingCategoryVM's creator, mirroring the direct
                    // writeToParcel call made per element.
                    repeat(size) { add(parcelableCreator<PostingCategoryVM>().createFromParcel(source)) }
                }
            },
            source.readParcelable<CompletenessModel>(CategoriesVm::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(category.size)
        category.forEach { it.writeToParcel(dest, flags) }
        // Written last, because the reader takes the tip only after consuming all the categories.
        dest.writeParcelable(tip, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesVm> = object : Parcelable.Creator<CategoriesVm> {
            override fun createFromParcel(source: Parcel): CategoriesVm = CategoriesVm(source)

            override fun newArray(size: Int): Array<CategoriesVm?> = arrayOfNulls(size)
        }
    }
}
