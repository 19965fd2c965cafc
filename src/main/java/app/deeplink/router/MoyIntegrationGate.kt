/*
 * Reports the integration filter as applicable unless the DISABLE_MOY_O_INTEGRATION flag is
 * enabled, checked again on every read.
 */
package app.deeplink.router

import app.deeplink.core.FilterVisibilityCheck
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag

class MoyIntegrationGate(
    private val flagResolver: CompositeFlagStateResolver
) : FilterVisibilityCheck {

    override val isApplicable: Boolean
        get() = !flagResolver.isEnabled(FeatureFlag.DISABLE_MOY_O_INTEGRATION)
}
