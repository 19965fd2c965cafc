/*
 * Holds a named link with its target url and block kind; id() returns the numeric id.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class LinkVM(val id: Long,
                  val name: String,
                  val url: String,
                  val blockKind: BlockKind) : Identifiable {
    override fun id() = id
}
