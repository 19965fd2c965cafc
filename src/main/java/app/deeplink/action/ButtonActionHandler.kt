/*
 * Routes a tapped modal button to its effect: opening an in-app web screen, opening the website
 * screen, or dispatching an in-app deep link. handleButtonAction first records analytics and
 * notifies the caller, then branches on the button's action string and, for "app", on the concrete
 * deep-link type. Some link types are handed back to the ButtonActionCallback, while others pop
 * the navigation stack and post a DeepLinkEvent on the shared event bus for another component to
 * handle.
 */
package app.deeplink.action

import app.deeplink.event.DeepLinkEvent
import app.screens.OpenWebsiteScreen
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.splash.link.deeplink.CloseDeepLink
import classifieds.yalla.features.splash.link.deeplink.FileDownloadDeepLink
import classifieds.yalla.features.splash.link.deeplink.NextPageDeepLink
import classifieds.yalla.features.splash.link.deeplink.SendCommandMessageDeepLink
import classifieds.yalla.features.splash.link.deeplink.SendDeepLink
import classifieds.yalla.features.splash.link.deeplink.SubmitDeepLink
import classifieds.yalla.features.splash.link.deeplink.SupplierFlowStoriesDeepLink
import classifieds.yalla.features.splash.link.deeplink.UnknownDeepLink
import classifieds.yalla.shared.navigation.AppRouter

class ButtonActionHandler(
    private val eventBus: EventBus,
    private val router: AppRouter,
    private val internalAnalyticsOperations: AnalyticsInternalOperations,
    ) {

    fun handleButtonAction(
        param: ButtonVM,
        callback: ButtonActionCallback,

        ) {

        // The user hash is set from the caller's source before any branching, so it is recorded
        // even for action strings that match no branch.
        internalAnalyticsOperations.setUserHash(callback.getSource())
        // SendDeepLink buttons skip the generic click notification and reach the caller only
        // through onSendDeepLink in the "app" branch.
        if (param.action.link !is SendDeepLink) {
            callback.onButtonClick(param)
        }
        // Action strings other than the three below fall through with no navigation; only the
        // analytics call and onButtonClick have run by then.
        when (param.action.action) {
            "web_view" -> {
                // The session hash is set from the URL even when it is null, but navigation
                // happens only for a non-null URL.
                internalAnalyticsOperations.setSessionHash(param.action.url)
                param.action.url?.let {
                    router.navigateToScreen(
                        InternalWebScreen(InternalWebBundle(it))
                        )
                }
            }

            "browser" -> {
                internalAnalyticsOperations.setSessionHash(param.action.url)
                param.action.url?.let {
                    router.openScreen(OpenWebsiteScreen(WebsiteBundle(it)))
                }
            }

            "app" -> {
                val link = param.action.link
                // Each link type in this chain gets its own handler and does not reach the
                // event-bus fallback below.
                if (link is NextPageDeepLink) {
                    callback.onNextPageDeepLink(param,link)
                } else if (link is FileDownloadDeepLink) {
                    callback.onFileDownloadDeepLink(param,link)
                } else if (link is SubmitDeepLink) {
                    callback.onSubmitDeepLink(param,link)
                } else if (link is SendDeepLink) {
                    callback.onSendDeepLink(param,link)
                } else if (link is CloseDeepLink) {
                    router.popToRoot()
                } else if (link is SendCommandMessageDeepLink) {
                    callback.onSendCommandMessageDeepLink(link)
                } else {
                    // This branch also receives a null link, which gives a null session hash and
                    // then reaches popToRoot and the event like any other unmatched link.
                    internalAnalyticsOperations.setSessionHash(link?.type)
                    // UnknownDeepLink is reported to the callback and then still continues into
                    // the pop and event posting below.
                    if (link is UnknownDeepLink) {
                        callback.onUnknownDeepLink(link)
                    }
                    // SupplierFlowStoriesDeepLink keeps the current back stack, and every other
                    // link type here resets it to the root before the event is posted.
                    if(link !is SupplierFlowStoriesDeepLink){
                        router.popToRoot()
                    }
                    eventBus.register(
                        QueueRegistry.getQueue(
                            "DEEP_LINK_NAVIGATION_EVENT",
                            DeepLinkEvent::class.java,
                            true
                            ),
                        DeepLinkEvent(
                            link,
                            )
                        )
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the buttons; handleButtonAction calls getSource first and
     * the link-specific methods only for matching link types.
     */
    interface ButtonActionCallback {

        fun getSource(): String?

        fun onButtonClick(param: ButtonVM)

        fun onNextPageDeepLink(param: ButtonVM, link: NextPageDeepLink)

        fun onFileDownloadDeepLink(param: ButtonVM, link: FileDownloadDeepLink)

        fun onSubmitDeepLink(param: ButtonVM, link: SubmitDeepLink)

        fun onSendDeepLink(param: ButtonVM, link: SendDeepLink)

        fun onUnknownDeepLink(link: UnknownDeepLink)

        fun onSendCommandMessageDeepLink(link: SendCommandMessageDeepLink)

    }
}
