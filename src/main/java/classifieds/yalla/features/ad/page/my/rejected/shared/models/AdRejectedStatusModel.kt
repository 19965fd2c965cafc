package classifieds.yalla.features.ad.page.my.rejected.shared.models

import androidx.compose.ui.text.AnnotatedString

import presentation.PresentationModel

/**
 * Defaults give an empty reason and a visible posting button.
 */
data class AdRejectedStatusModel(
    val rejectedReason: AnnotatedString = AnnotatedString(""),
    val showPostingButton: Boolean = true
): PresentationModel
