/*
 * Holds the display state of a terms block: whether the legal checkbox is shown, its texts, and
 * its checked and error flags.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class TermsCheckboxVM(
    val id: Long,
    val blockKind: BlockKind,
    val showLegalCheckBox: Boolean,
    val checkBoxText: String,
    val errorText: String,
    val legalText: CharSequence,
    val legalCheckBoxChecked: Boolean,
    val isLegalCheckBoxError: Boolean,
) : Identifiable {
    /**
     * Returns the numeric id field unchanged.
     */
    override fun id(): Long {
        return id
    }
}
