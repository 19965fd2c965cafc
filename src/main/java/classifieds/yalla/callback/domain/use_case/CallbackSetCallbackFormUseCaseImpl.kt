/*
 * Submits a call-back form by gathering the form fields into a string map and passing it, with
 * session, user, country, install-source, experiment and app-version data, to the factory that
 * builds an analytics event. The event is then posted through the API service. There is no
 * try/catch, so any exception from the lookups or the send reaches the caller.
 */
package classifieds.yalla.callback.domain.use_case

import experiments.ExperimentsResolver
import common.AppVersionName
import installsource.CampaignTrackingOperationsProvider
import classifieds.yalla.features.location.CountryManager
import app.location2.UserStorage2
import classifieds.yalla.callback.data.api.CallbackApiService
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory
import session.AnalyticsSessionHashGenerator

class CallbackSetCallbackFormUseCaseImpl(
    private val apiService: CallbackApiService,
    private val experimentsResolver: ExperimentsResolver,
    private val factory: AnalyticsInternalEventFactory,
    private val analyticsSessionHashGenerator: AnalyticsSessionHashGenerator,
    private val callbackCampaignTrackingOperationsProvider: CampaignTrackingOperationsProvider,
    private val countryManager: CountryManager,
    private val userStorage: UserStorage2,
    private val appVersionName: AppVersionName
) : CallbackSetCallbackFormUseCase {

    override suspend fun setCallbackForm(
        adId: String,
        mobile: String,
        username: String,
        email: String?,
        isBp: Boolean,
        upgrade: Boolean?,
        trigger: String?
    ) {
        val params = mutableMapOf<String, String>()

        // Optional values are added only when non-null, so absent fields are left out of the map
        // rather than sent as empty text.
        if (upgrade != null)
            params["upgrade"] = upgrade.toString()

        // The map holds only strings, so booleans go in as "true" or "false".
        params["is_bp"] = isBp.toString()

        params["mobile"] = mobile
        params["username"] = username

        if (email != null)
            params["email"] = email

        if (trigger != null)
            params["trigger"] = trigger

        // Arguments are positional, so their meaning depends on the factory's parameter order.
        val requestData = factory.create(
            adId,
            "call_back",
            "BP",
            "button",
            "tap",
            null,
            analyticsSessionHashGenerator.generate(),
            userStorage.userIdSuspend(),
            countryManager.getCountryId(),
            userStorage.getUserHash(),
            callbackCampaignTrackingOperationsProvider.getInstallSourceName(),
            null,
            userStorage.isLoggedIn(),
            experimentsResolver.getExperiments().userKey,
            appVersionName.getName(),
            params
        )
        // This runs only after every lookup in the factory call has finished.
        apiService.sendCallbackFormRequest(requestData)
    }
}
