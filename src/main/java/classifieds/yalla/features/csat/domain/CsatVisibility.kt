/*
 * Decides CSAT visibility by passing three inputs to CsatVisibilityUseCase: the CSAT_RATING flag
 * state, whether the display is a tablet, and whether it is in landscape. The rules themselves
 * live in the use case.
 */
package classifieds.yalla.features.csat.domain

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.rating.csat.domain.use_case.CsatVisibilityUseCase
import bindings.CsatCollector

class CsatVisibility(
    private val isCsatVisibleUseCase: CsatVisibilityUseCase,
    private val flagStateResolver: CompositeFlagStateResolver
) : CsatCollector {
    override suspend fun isCsatVisible(): Boolean {
        return isCsatVisibleUseCase(
            flagStateResolver.isEnabled(FeatureFlag.CSAT_RATING),
            DisplayInfo.isTablet,
            DisplayInfo.isLandscape(),
        )
    }
}
