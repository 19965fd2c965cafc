/*
 * Maps a domain rejected status to its list-item model, copying both fields unchanged.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdRejectedStatus

fun AdRejectedStatus.asPresentation(): AdRejectedStatusModel = AdRejectedStatusModel(rejectedReason, showPostingButton)
