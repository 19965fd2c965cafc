/*
 * Fetches the business profile, then shows the view's progress indicator only when a greeting
 * message is set and hides it otherwise.
 */
package classifieds.yalla.features.main

internal suspend fun TabMenuPresenter.updateGreetingBadge() {
    val businessProfile = businessOperations.getBusinessProfile()
    presenterView?.setProgressVisible(businessProfile.features.greetingMessage != null)
}
