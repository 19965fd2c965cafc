/*
 * Rejected-ad list item holding the reason text, empty by default, and a posting-button flag that
 * defaults to shown.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import androidx.compose.ui.text.AnnotatedString

import ads2.AdItem

data class AdRejectedStatusModel(
    val rejectedReason: AnnotatedString = AnnotatedString(""),
    val showPostingButton: Boolean = true
): AdItem
