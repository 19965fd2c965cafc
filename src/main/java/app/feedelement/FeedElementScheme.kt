/*
 * Groups a panel's FeedElements with its type, photo flag and line count, and compares and hashes
 * over all four values.
 */
package app.feedelement

class FeedElementScheme(
    private val panelType: String?,
    private val withPhoto: Boolean,
    private val lines: Int,
    val elements: List<FeedElement>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedElementScheme) return false

        if (panelType != other.panelType) return false
        if (withPhoto != other.withPhoto) return false
        if (lines != other.lines) return false
        if (elements != other.elements) return false
        return true
    }

    override fun hashCode(): Int {
        var result = panelType?.hashCode() ?: 0
        result = 31 * result + withPhoto.hashCode()
        result = 31 * result + lines
        result = 31 * result + elements.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedElementScheme(panelType=$panelType, withPhoto=$withPhoto, lines=$lines, elements=$elements)"
    }

}
