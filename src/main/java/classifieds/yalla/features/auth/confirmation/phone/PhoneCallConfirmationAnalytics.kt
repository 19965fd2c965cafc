/*
 * Reports the phone-call confirmation screen to analytics under the "sms_validation" screen name.
 */
package classifieds.yalla.features.auth.confirmation.phone

import analytics.CompositeAnalytics

class PhoneCallConfirmationAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun logSmsValidation() {
        analyticsProvider.trackScreen("sms_validation")
    }
}
