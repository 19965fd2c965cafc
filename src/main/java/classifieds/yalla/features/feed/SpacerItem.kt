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
}
