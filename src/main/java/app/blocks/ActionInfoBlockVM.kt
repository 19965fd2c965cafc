/*
 * View model for an action info block holding an optional icon, action icon and action text, the
 * main text, its block kind and an optional type.
 */
package app.blocks

import classifieds.yalla.features.freedom.suppliers.delivery.form.models.ActionInfoBlockType
import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class ActionInfoBlockVM constructor(
    private val id: Long,
    val icon: String?,
    val actionIcon: Int?,
    val actionText: String?,
    val text: String,
    val blockKind: BlockKind,
    val type: ActionInfoBlockType?
) : Identifiable {
    /**
     * Exposes the private id through Identifiable, which is the only way outside code can read it.
     */
    override fun id(): Long {
        return this.id
    }
}
