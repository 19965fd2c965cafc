/*
 * Drives the invite-friends screen. Each share action first logs an analytics label for its
 * channel and then asks the router to open a screen that does the actual sharing. The subscription
 * made in onCreate links modal handling to the router, and each attach reports the screen name and
 * a view event. Back press always pops the router to its root and reports the press as handled.
 */
package app.invite

import app.resources4.StringResources
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.settings.SettingsAnalytics
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.SendSMSBundle

class InviteFriendsPresenter(private val modalCommunicationOperations: ModalCommunicationOperations,
                             private val settingsAnalytics: SettingsAnalytics,
                             private val resStorage: LocalizedResources,
                             private val router: AppRouter) : BaseViewModel(), BackPressHandler {

    override fun onCreate() {
        super.onCreate()
        // The returned subscription is kept in presenterSubsScope2 rather than being dropped.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))
    }

    override fun onAttachView() {
        super.onAttachView()
        // This runs on every attach rather than once, so coming back to the screen reports it
        // again.
        modalCommunicationOperations.onScreenChanged("invite_friends")
        settingsAnalytics.trackInviteFriendsScreen()
    }

    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    fun shareByEmail() {
        settingsAnalytics.logInviteFriends("Email")
        // No address is passed, so the email URI carries only the subject and the body.
        val emailInvite = EmailInviteScreen(
                subject = resStorage.getString(StringResources.invite_friends_follow_me),
                body = "https://invite.example/share")
        router.openScreen(emailInvite)
    }

    fun shareBySms() {
        settingsAnalytics.logInviteFriends("SMS")
        // The message is the localized follow-me line, then one space, then the share link.
        val text = "%s %s".format(resStorage.getString(StringResources.invite_friends_follow_me), "https://invite.example/share")
        val data = SendSMSBundle(text, "")
        router.openScreen(SendSmsScreen(data))
    }

    fun shareByFacebook() {
        settingsAnalytics.logInviteFriends("FB")
        router.openScreen(FacebookShareScreen())
    }

    fun shareByTwitter() {
        // The Twitter label leads to the generic ShareInviteScreen rather than to a
        // Twitter-specific screen.
        settingsAnalytics.logInviteFriends("Twitter")
        router.openScreen(ShareInviteScreen())
    }
}
