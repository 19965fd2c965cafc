package classifieds.yalla.features.ad.page.my.rejected.domain.models

import androidx.compose.ui.text.c_2

/**
 * Keeps the rejection reason together with the flag that controls the posting button.
 */
data class AdRejectedStatus(
    val rejectedReason: c_2,
    val showPostingButton: Boolean,
)
