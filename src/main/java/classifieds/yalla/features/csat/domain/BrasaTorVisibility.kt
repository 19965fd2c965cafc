package classifieds.yalla.features.csat.domain

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorVisibilityUseCase
import bindings.CsatCollector

class BrasaTorVisibility(
    private val isBrasaTorVisibleUseCase: BrasaTorVisibilityUseCase,
    private val flagStateResolver: CompositeFlagStateResolver
) : CsatCollector {
    /**
     * Takes the same inputs as the feed insertion check, so both agree. Tablet and orientation are
     * read on every call, so the answer can change after rotation.
     */
    override suspend fun isBrasaTorVisible(): Boolean {
        return isBrasaTorVisibleUseCase(
            flagStateResolver.isEnabled(FeatureFlag.CSAT_RATING),
            DisplayInfo.isTablet,
            DisplayInfo.isLandscape(),
        )
    }
}
