/*
 * Builds analytics events for authentication (login, registration, social sign-in, password
 * recovery and phone or SMS confirmation) and sends each one through the composite analytics
 * provider. The registration paths also report to adjustAnalytics. Every public method switches to
 * the background dispatcher before it builds and tracks anything. The event builders return the
 * event they sent. Where error text is given, it replaces "success" as the label. The two private
 * social builders do no dispatcher switch of their own and are reached only through
 * loginOrSignSocial, which runs them inside its background context.
 */
package classifieds.yalla.features.auth

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.model3.UserConfirmation
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class AuthAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val adjustAnalytics: AdjustAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * A null errorBody puts "success" in both the label and the eventDetails "label" entry;
     * otherwise the error text goes into both. Unlike signSocial, nothing is reported to
     * adjustAnalytics here.
     */
    private fun trackSocialLogin(socialNetName: String, errorBody: String?) = AnalyticsEvent(
        screen = "login",
        component = "authorization",
        section = "social",
        element = socialNetName,
        action = "tap",
        label = errorBody ?: "success",
        eventDetails = mapOf("label" to (errorBody ?: "success"))
    ).apply {
        analyticsProvider.trackEvent2(this)
    }

    /**
     * Same fields as trackSocialLogin except that the screen is "registration", and it also
     * reports a registration to adjustAnalytics with the flag true.
     */
    private suspend fun signSocial(socialNetName: String, errorBody: String?) = AnalyticsEvent(
        screen = "registration",
        component = "authorization",
        section = "social",
        element = socialNetName,
        action = "tap",
        label = errorBody ?: "success",
        eventDetails = mapOf("label" to (errorBody ?: "success"))
    ).apply {
        analyticsProvider.trackEvent2(this)
        adjustAnalytics.trackRegistration(true)
    }

    /**
     * Screen and component come from the caller, and no label or details are set, so the event
     * carries only the fixed resend_call section.
     */
    suspend fun confirmByPhone(screen: String, component: String) =
        withContext(coroutineDispatchers.background()) {
            AnalyticsEvent(
                screen = screen,
                component = component,
                section = "resend_call",
                element = "button",
                action = "tap"
            ).apply {
                analyticsProvider.trackEvent2(this)
            }
        }

    /**
     * The screen is fixed to "call_validation" even though the section is the SMS resend.
     */
    suspend fun confirmBySms(component: String) =
        withContext(coroutineDispatchers.background()) {
            AnalyticsEvent(
                screen = "call_validation",
                component = component,
                section = "resend_sms",
                element = "button",
                action = "tap"
            ).apply {
                analyticsProvider.trackEvent2(this)
            }
        }

    suspend fun confirmedByCall(component: String, mobile: String?) =
        withContext(coroutineDispatchers.background()) {
            AnalyticsEvent(
                screen = "call_validation",
                component = component,
                section = "confirm",
                element = "button",
                action = "tap",
                eventDetails = HashMap<String, String>().apply {
                    put("status", "success")
                    if (mobile != null) put("mobile", mobile)
                }
            ).apply {
                analyticsProvider.trackEvent2(this)
            }
        }

    /**
     * A null login is sent as an empty string in eventDetails, so the "login" key is always
     * present.
     */
    suspend fun loginEmailPhone(login: String? = null, errorBody: String? = null) =
        withContext(coroutineDispatchers.background()) {
            AnalyticsEvent(
                screen = "login",
                component = "authorization",
                section = "email_phone",
                element = "button",
                action = "tap",
                label = errorBody ?: "success",
                eventDetails = mapOf("label" to (errorBody ?: "success"), "login" to (login ?: ""))
            ).apply {
                analyticsProvider.trackEvent2(this)
            }
        }

    suspend fun loginOrSignSocial(
        isLogin: Boolean,
        socialNetName: String,
        errorBody: String? = null
    ) = withContext(coroutineDispatchers.background()) {
        // isLogin chooses between the login event and the registration event, and the chosen event
        // is returned.
        if (isLogin) {
            trackSocialLogin(socialNetName, errorBody)
        } else {
            signSocial(socialNetName, errorBody)
        }
    }

    suspend fun recoverPassword(errorBody: String? = null) =
        withContext(coroutineDispatchers.background()) {
            AnalyticsEvent(
                screen = "login",
                component = "authorization",
                section = "recovery",
                element = "button",
                action = "tap",
                label = errorBody ?: "success",
                eventDetails = mapOf("label" to (errorBody ?: "success"))
            ).apply {
                analyticsProvider.trackEvent2(this)
            }
        }

    suspend fun signEmailPhone(
        mobile: String = "",
        verify: String? = null,
        confirmation: UserConfirmation? = null,
        errorBody: String? = null
    ) = withContext(coroutineDispatchers.background()) {
        var call = false
        var sms = false
        // While confirmation is pending, the first source decides which validation screen follows
        if (verify == "waiting") {
            // Only the first source is read. A null confirmation, null sources or an empty list
            // leaves both flags false.
            val type = confirmation?.sources?.firstOrNull()

            sms = type?.type == "sms"
            call = type?.type == "call"
        }
        // The order of precedence is call, then sms, then non-empty error text, then success. For
        // example, verify "waiting" with a first source of "sms" and errorBody "x" gives
        // "sms_validation". With verify null and errorBody "", the result is "success", because
        // empty text counts as no error.
        val status = when {
            call -> "call_validation"
            sms -> "sms_validation"
            !errorBody.isNullOrEmpty() -> errorBody
            else -> "success"
        }
        return@withContext AnalyticsEvent(
            screen = "registration",
            component = "authorization",
            section = "email_phone",
            element = "button",
            action = "tap",
            label = status,
            eventDetails = HashMap<String, String>().apply {
                put("status", status)
                // mobile defaults to "", so this key is present even when no number was passed.
                put("mobile", mobile)
            }
        ).apply {
            analyticsProvider.trackEvent2(this)
            // The registration is reported to adjustAnalytics with the flag false whatever the
            // status is, including when it holds error text.
            adjustAnalytics.trackRegistration(false)
        }
    }


    /**
     * Unlike the event builders, this returns nothing; it only records a screen view named
     * "login".
     */
    suspend fun trackScreenLogin() {
        withContext(coroutineDispatchers.background()) {
            analyticsProvider.trackScreen("login")
        }
    }

    /**
     * Records a screen view named "registration" on the background dispatcher and returns nothing.
     */
    suspend fun trackScreenRegistration() {
        withContext(coroutineDispatchers.background()) {
            analyticsProvider.trackScreen("registration")
        }
    }
}
