/*
 * Forwards each analytics event to the internal operations, enriched with the session id, featured
 * and top user flags, country id, user hash, install source, experiment user key and app version.
 * Screen views are dropped. Each event is sent from a coroutine on appCoroutineScope, so
 * trackEvent returns at once and the context values are read when the coroutine runs, not at call
 * time.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import analytics.AnalyticsProvider
import app.analytics3.AnalyticsEvent
import experiments.ExperimentsResolver
import app.scope.AppCoroutineScope
import app.version.AppVersion
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations
import kotlinx.coroutines.launch

class AppInternalAnalyticsProvider(
    private val operations: AnalyticsInternalOperations,
    private val experimentsResolver: ExperimentsResolver,
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val campaignTrackingOperations: CampaignTrackingOperations,
    private val appCoroutineScope: AppCoroutineScope
) : AnalyticsProvider {

    /**
     * This provider ignores screen tracking.
     */
    override fun trackScreen(screenName: String) = Unit

    override fun trackEvent(event: AnalyticsEvent) {
        appCoroutineScope.launch {
            // The session id comes from DisplayInfo, where SessionIdProvider.generate stores it.
            // getInstallSourceName blocks this coroutine's thread while it reads preferences.
            operations.trackEvent(
                event.screen,
                event.component,
                event.section,
                event.element,
                event.action,
                event.label,
                DisplayInfo.getSessionId(),
                userStorage.loadFeatured(),
                countryManager.currentCountryIdSuspend(),
                userStorage.getUserHash(),
                campaignTrackingOperations.getInstallSourceName(),
                userStorage.loadTop(),
                experimentsResolver.resolve().getUserKey(),
                AppVersion.current(),
                event.optFields,
                event.eventDetails
            )
        }
    }
}
