/*
 * Returns true when the current country qualifies and the catalog-with-photo flag is enabled;
 * otherwise the resolved experiment value decides.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import experiments.ExperimentsResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag

class IsCatalogWithPhotoUseCase(
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
    private val experimentsResolver: ExperimentsResolver
) {

    suspend operator fun invoke(): Boolean =
        if (countryManager.isCatalogWithPhotoCountry() && flagResolver.isEnabled(FeatureFlag.CATALOG_WITH_PHOTO_OPEN)) {
            true
        } else {
            experimentsResolver.getExperiment().resolve()
        }
}
