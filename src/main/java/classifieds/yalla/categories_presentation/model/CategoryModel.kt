/*
 * Holds one category node for the presentation layer, with its subtree in children, and can be
 * passed through Android parcels and Java serialization. Every field has a default, so
 * CategoryModel() describes the root category with no children, ads or images. The companion's
 * accessor functions all return the same ROOT id. The nested enums pair each constant with a
 * string id.
 */
package classifieds.yalla.categories_presentation.model

import android.os.Parcelable
import common.model.Identifiable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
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
    val colorDark: String? = null,
) : Identifiable, Parcelable, Serializable {
    override fun id() = categoryId.id

    val hasChildren: Boolean
        get() = children.isNotEmpty()
    /**
     * A null count is treated as zero, so hasAds is false both for null and for 0.
     */
    val hasAds: Boolean
        get() = (adsCount ?: 0) > 0
    /**
     * Compares only the numeric id, so any CategoryIdModel whose id equals ROOT's counts as root.
     */
    val isRoot: Boolean
        get() = categoryId.id == ROOT.id

    companion object {
        val ROOT = CategoryIdModel(1)
        val CATEGORY_PRO = CategoryIdModel(-111, listOf(ROOT.id))

        fun rootCategory() = ROOT

        fun rootCategoryId() = ROOT

        /** New posting starts from the root category. */
        fun defaultCategoryId() = ROOT

        /** The all-categories entry is the root category. */
        fun allCategories() = ROOT
    }

    enum class PostingType(val id: String) {
        DEFAULT("default"),
        MAP("map")
    }

    enum class FeedType(val id: String) {
        MAP("map"),
        DEFAULT("default")
    }

    enum class PanelType(val id: String) {
        PARAMS("params"),
        CATEGORY("category"),
        EMPTY("empty")
    }
}
