package app.blocks

import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DividerStyle
import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

/**
 * Thickness, paddings and style have no defaults; the id-only constructor gives a thin divider.
 */
data class DividerVM(val id: Long,
                     val blockKind: BlockKind,
                     val thickness: Float,
                     val startPadding: Float,
                     val endPadding: Float,
                     val style: DividerStyle) : Identifiable {
    /** A plain thin divider, as the form builders add between sections. */
    constructor(id: Long) : this(id, BlockKind.Divider, 1f, 0f, 0f, DividerStyle.Thin)

    override fun id() = id
}
