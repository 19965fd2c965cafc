package app.blocks

import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DividerStyle
import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

/**
 * Thickness, paddings and style have no defaults, so every divider must supply them explicitly.
 */
data class DividerVM(val id: Long,
                     val blockKind: BlockKind,
                     val thickness: Float,
                     val startPadding: Float,
                     val endPadding: Float,
                     val style: DividerStyle) : Identifiable {
    override fun id() = id
}
