/*
 * Describes one node of a category tree for the feed and for parcel transfer: its id, name, nested
 * children, search names, images, ad count, posting, feed and panel types, and colors.
 * writeToParcel writes the id through CategoryIdModel and then each child in turn, and the Creator
 * reads everything back in the same order. Any change to a field must therefore be made on both
 * sides together. Enums are sent by constant name and restored with valueOf.
 */
package classifieds.yalla.features.category.shared.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import java.io.Serializable

data class CategoryModel(
    val categoryId: CategoryIdModel = CategoryIdModel(ROOT.id),
    val name: String = "",
    val children: List<CategoryModel> = emptyList(),
    val searchNames: List<String> = emptyList(),
    val image: String? = null,
    val iconImage: String? = null,
    val adsCount: Int? = null,
    val postingType: PostingType = PostingType.DEFAULT,
    val feedType: FeedType = FeedType.DEFAULT,
    val panelType: PanelType = PanelType.CATEGORY,
    val color: String? = null,
    val colorDark: String? = null
) : Parcelable, FeedItem, Serializable {
    companion object {
        /**
         * ROOT has id 1 and an empty parent chain; isRoot compares only ids, so any
         * CategoryIdModel with id 1 counts as root.
         */
        val ROOT = CategoryIdModel(1)

        /**
         * Its parent chain holds only the root id 1.
         */
        val CATEGORY_PRO = CategoryIdModel(-111, listOf(ROOT.id))

        fun defaultCategoryId() = ROOT

        @field:JvmField
        val CREATOR: Parcelable.Creator<CategoryModel> = Creator()
    }

    enum class FeedType(val id: String) {
        MAP("map"), DEFAULT("default")
    }

    enum class PanelType(val id: String) {
        PARAMS("params"),
        CATEGORY("category"),
        EMPTY("empty")
    }

    enum class PostingType(val id: String) {
        DEFAULT("default"),
        MAP("map")
    }

    /**
     * Returns only the numeric id and ignores the parent chain and the duplicate flag.
     */
    override fun id(): Long {
        return categoryId.id
    }

    val isRoot: Boolean
        get() = categoryId.id == ROOT.id

    /**
     * A null or 0 count gives false, while 3 gives true.
     */
    val hasAds: Boolean
        get() = adsCount != null && adsCount > 0

    val hasChildren: Boolean
        get() = children.isNotEmpty()

    class Creator : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(`in`: Parcel): CategoryModel {
            // The same Creator that CategoryIdModel uses reads the id, the chain and the flag
            // here, before the name.
            val categoryId = CategoryIdModel.CREATOR.createFromParcel(`in`)
            val name = `in`.readString()!!
            val childrenCount = `in`.readInt()
            val children = ArrayList<CategoryModel>(childrenCount)
            var index = 0
            while (index != childrenCount) {
                // Each child is read as a full CategoryModel, including its own subtree, which
                // matches the depth-first order in writeToParcel.
                children.add(CategoryModel.CREATOR.createFromParcel(`in`))
                index++
            }
            val searchNames = `in`.createStringArrayList()!!
            val image = `in`.readString()
            val iconImage = `in`.readString()
            // The presence flag is read first, and the count is read only when the flag is
            // nonzero, so a flag of 0 gives null and no further int is read.
            val adsCount = if (`in`.readInt() == 0) null else `in`.readInt()
            // valueOf throws IllegalArgumentException when the parcel holds a name that is not in
            // the enum.
            val postingType = PostingType.valueOf(`in`.readString()!!)
            val feedType = FeedType.valueOf(`in`.readString()!!)
            val panelType = PanelType.valueOf(`in`.readString()!!)
            val color = `in`.readString()
            val colorDark = `in`.readString()
            return CategoryModel(
                categoryId, name, children, searchNames, image, iconImage, adsCount,
                postingType, feedType, panelType, color, colorDark
            )
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls<CategoryModel>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        categoryId.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeInt(children.size)
        for (child in children) {
            child.writeToParcel(dest, flags)
        }
        dest.writeStringList(searchNames)
        dest.writeString(image)
        dest.writeString(iconImage)
        // A presence flag precedes the nullable ads count
        val adsCountFlag = if (adsCount == null) 0 else 1
        dest.writeInt(adsCountFlag)
        if (adsCountFlag != 0) {
            dest.writeInt(adsCount!!)
        }
        // Enums are written by constant name rather than by their id string, because the reader
        // restores them with valueOf.
        dest.writeString(postingType.name)
        dest.writeString(feedType.name)
        dest.writeString(panelType.name)
        dest.writeString(color)
        dest.writeString(colorDark)
    }
}
