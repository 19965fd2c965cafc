/*
 * Immutable category node that forms a tree through its children list and can travel as a
 * Parcelable or Serializable and appear as a feed item. Equality and hashing use only the name,
 * the id and the all-label flag.
 */
package classifieds.yalla.features.category.models

import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize data class CategoryVM(
    val image: String? = null,
    val iconImage: String? = null,
    val children: List<CategoryVM>,
    val name: String,
    val id: Long,
    val adsCount: Int = 0,
    val postingType: String? = null,
    val feedType: String? = null,
    val panelType: String? = null,
    @Transient val isLabelAll: Boolean = false
) : Parcelable, FeedItem, Serializable {

    override fun id(): Long = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CategoryVM) {
            // Children, counts and images are ignored, so two nodes with the same name, id and
            // flag are equal even if their subtrees differ.
            return name == other.name && id == other.id && isLabelAll == other.isLabelAll
        }
        return false
    }

    override fun hashCode(): Int {
        return name.hashCode() * id.hashCode() * isLabelAll.hashCode()
    }

    fun hasChildren() = children.isNotEmpty()

    fun isRoot() = id == ROOT_ID

    companion object {
        const val CATEGORY_PRO = -111L
        const val CATEGORY_ALL = -222L
        const val ROOT_ID = 0L
    }

}
