/*
 * Wraps a list of AdParamModel entries from the shared models package as one group.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

import classifieds.yalla.features.ad.page.my.rejected.shared.models.AdParamModel

data class AdParamsGroup(
    val params: List<AdParamModel>
)
