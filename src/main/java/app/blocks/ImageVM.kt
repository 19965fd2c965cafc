/*
 * Holds an image block's image, kind and numeric id, which id() returns unchanged.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class ImageVM(val id: Long,
                   val image: String,
                   val blockKind: BlockKind) : Identifiable {
    override fun id() = id

    // Equality and hash depend on the image only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as? ImageVM ?: return false
        // Two images with the same image string but other ids or kinds are equal, though id()
        // differs.
        return image == that.image
    }

    override fun hashCode() = image.hashCode()
}
