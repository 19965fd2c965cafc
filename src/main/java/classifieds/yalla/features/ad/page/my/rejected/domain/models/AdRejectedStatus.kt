/*
 * Pairs a styled Compose AnnotatedString reason with a flag for the posting button.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

import androidx.compose.ui.text.AnnotatedString

data class AdRejectedStatus(
    val rejectedReason: AnnotatedString,
    val showPostingButton: Boolean,
)
