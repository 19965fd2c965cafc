package classifieds.yalla.features.feed

import common.model.Identifiable

/**
 * The caller supplies the id; the reducer passes a random hash so each spacer gets its own id.
 */
class SpacerItem(
    private val id: Long,
    val span: Int? = null,
    val top: Int = -1,
    val bottom: Int = -2
) : Identifiable {
    override fun id() = id

    // The renderer reads the three values as background color, width and height; a height of -2
    // stands for the tab container's height.
    fun backgroundColor(): Int? = span

    fun width(): Int = top

    fun height(): Int = bottom
}
