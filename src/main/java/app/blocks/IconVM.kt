/*
 * Holds an icon's image with its block kind; id() returns the numeric id unchanged.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class IconVM(val id: Long,
                  val image: String,
                  val blockKind: BlockKind) : Identifiable {
    override fun id() = id
}
