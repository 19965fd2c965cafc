/*
 * Holds a header's image with a numeric id, which id() returns unchanged.
 */
package app.blocks

import common.model.Identifiable

data class HeaderVM(val id: Long, val image: String) : Identifiable {
    override fun id() = id

    // Equality and hash depend on the image only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as? HeaderVM ?: return false
        // Headers with the same image but different ids are equal, while id() still tells them
        // apart.
        return image == that.image
    }

    override fun hashCode() = image.hashCode()
}
