/*
 * Presenter for a chat widget shown for an ad: it lets the user send a typed or template message
 * to the seller, or call the seller. A ChatWidgetBundle must be passed to setBundle before the
 * view attaches, because every path reads it. On attach it loads template messages and decides
 * whether the call button is visible. Sends go through checkAndSendMessage, which routes
 * logged-out users to the auth screen and resends from the listener registered in onCreate.
 * Successful sends and calls are reported to analytics, and a per-seller message count kept in
 * AppSession marks the first message.
 */
package classifieds.yalla.features.messenger.widget

import results.ResultHandler
import dispatchers.CoroutineDispatchers
import extensions.orZero
import app.screens.PhoneCallCommand
import com.lalafo.R
import classifieds.yalla.app.AppSession
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.ResolveIntentHelper
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.chats.ChatsOperations
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations
import classifieds.yalla.features.messenger.trigger_chat.ChatNotifierOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChatWidgetPresenter(
    private val router: AppRouter,
    private val resStorage: ResourceStorage,
    private val sendMessageOperations: SendMessageOperations,
    private val templateMessagesOperations: TemplateMessagesOperations,
    private val chatNotifier: ChatNotifierOperations,
    private val countryOperations: CountryManager,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val resultHandler: ResultHandler,
    private val userStorage: UserStorage,
    private val chatAndContactAnalytics: ChatAndContactAnalytics,
    private val chatsOperations: ChatsOperations,
    private val flagResolver: CompositeFlagStateResolver,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<ChatWidgetView>() {

    /**
     * Set only through setBundle; reading it before that throws
     * UninitializedPropertyAccessException, so setBundle has to run before onAttachView or any
     * click handler.
     */
    private lateinit var bundle: ChatWidgetBundle

    override fun onAttachView(view: ChatWidgetView) {
        super.onAttachView(view)
        loadGeneratedMessages()
        updateCallButton()
    }

    private fun updateCallButton() {
        // All three conditions must hold; an accepted ad with a mobile number still hides the
        // button when the device reports that calls are unavailable.
        if (bundle.ad.isAccepted && bundle.ad.hasMobile() && resolveIntentHelper.isCallsAvailable()) {
            view?.showCallButton()
        } else {
            view?.hideCallButton()
        }
    }

    fun setBundle(bundle: ChatWidgetBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // After the auth screen returns, the message carried in SendMessageExtra is sent again
        // through checkAndSendMessage with its generated flag, so emptiness and login are checked once more.
        resultHandler.registerResultListener(SEND_MESSAGE_AUTH_REQUEST_CODE) { result ->
            if (result is AuthBundle && result.extra is SendMessageExtra) {
                val extra = result.extra as SendMessageExtra
                viewScope.launch { checkAndSendMessage(extra.message, extra.generated) }
            }
        }
        // Only a positive dialog result carrying a SendMessageExtra resends; this one launches in
        // presenterScope, while the auth listener above uses viewScope.
        resultHandler.registerAlertDialogResultListener(REQUEST_CODE_SEND_MESSAGE) { resultData: AlertDialogResult ->
            val extra = resultData.extra
            if (resultData.status && extra is SendMessageExtra) {
                presenterScope.launch { checkAndSendMessage(extra.message, extra.generated) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both request codes registered in onCreate are released here, so results that arrive
        // later no longer reach this presenter.
        resultHandler.unregisterListener(SEND_MESSAGE_AUTH_REQUEST_CODE)
        resultHandler.unregisterListener(REQUEST_CODE_SEND_MESSAGE)
    }

    private fun notifyTryToContact() {
        viewScope.launch {
            // The trigger is sent only when userStorage.loadTop() is true and the
            // NOTIFY_WHEN_CONTACT flag is on; otherwise the coroutine does nothing.
            if (userStorage.loadTop() && flagResolver.isEnabled(FeatureFlag.NOTIFY_WHEN_CONTACT)) {
                chatNotifier.sendTriggerMessage(bundle.ad.id, triggerAction = 1)
            }
        }
    }

    private suspend fun checkAndSendMessage(message: String?, isGenerated: Boolean) {
        // Null and "" both stop here, before any login check; a whitespace-only message is not
        // caught and goes on.
        if (message.isNullOrEmpty()) {
            view?.showSendMessageError()
            return
        }
        // When loadTop() is false, the text and generated flag travel in SendMessageExtra so the
        // auth result listener can send the same message after login.
        if (!userStorage.loadTop()) {
            router.navigateToScreen(
                AuthScreen(
                    AuthBundle(
                        requestCode = SEND_MESSAGE_AUTH_REQUEST_CODE,
                        extra = SendMessageExtra(
                            message = message,
                            generated = isGenerated
                        ),
                        unauthorisedKey = false
                    )
                )
            )
        } else {
            sendMessage(message, isGenerated)
        }
    }

    private fun sendMessage(message: String, isGenerated: Boolean) {
        viewScope.launch {
            // The progress bar is hidden on both the success and the failure path; only
            // BaseApiException messages reach the user, and every failure is logged.
            exceptionsHandler({
                view?.showSendMessageProgressBar()
                sendMessageOperations.sendMessageOutsideChat(
                    ad = bundle.ad,
                    msg = message,
                    generated = isGenerated
                )
                view?.hideSendMessageProgressBar()
                // Tracking runs only after sendMessageOutsideChat returns without throwing, so
                // failed sends never raise the per-seller count.
                trackSentMessages(isGenerated)
                view?.showInfoMessage(resStorage.getString(R.string.chat_message_sent))
                view?.clearSendMessage()
                view?.clearSendMessage()
            }, { e ->
                view?.hideSendMessageProgressBar()
                if (e is BaseApiException) {
                    view?.showInfoMessage(e.message)
                }
                logThrowable(e, RxCrimeScene.capture())
            })
        }
    }

    private fun trackSentMessages(generated: Boolean) {
        viewScope.launch {
            // An ad without a user or user id falls back to 0, so all such ads share one counter.
            val adUserId = bundle.ad.user?.id.orZero()
            // The count is read before it is incremented: for seller 42, the first send reads 0
            // and reports isFirstMsg = true, then stores 1; the next send reads 1 and reports
            // false.
            var count = AppSession.sentMessageCounts[adUserId].orZero()
            chatAndContactAnalytics.sendMessage(
                screen = bundle.screenName,
                section = resolveScreenSource(),
                isPrepared = generated,
                isFirstMsg = count == 0,
                optFields = bundle.ad.optFields(),
                filter = bundle.filter,
                userStatus = bundle.ad.user?.userStatus,
                fromChat = false
            )
            count++
            AppSession.sentMessageCounts[adUserId] = count
        }
    }

    /**
     * "similar_ads" is returned only when the widget did not come from contact buttons and the
     * screen name is "ad"; any other combination yields "chat".
     */
    private fun resolveScreenSource() =
        if (!bundle.fromContactButtons && bundle.screenName == "ad") {
            "similar_ads"
        } else {
            "chat"
        }

    private fun loadGeneratedMessages() {
        viewScope.launch {
            // Each template gets showDelete = false on the background dispatcher before it reaches
            // the view.
            templateMessagesOperations.getBuyerMessages(bundle.ad.isApplyJobAvailable())
                .map { it.map { it.copy(showDelete = false) } }
                .flowOn(coroutineDispatchers.background())
                .collect {
                    // The block check is repeated for every emission, so a later emission can hide
                    // templates that were shown before.
                    if (chatsOperations.isNotBlockedUser(bundle.ad.userId)) {
                        view?.showGeneratedMessages(it)
                    } else {
                        view?.hideGeneratedMessages()
                    }
                }
        }
    }

    // ----------------------------listeners---------------------------
    fun onSendMessageClick(message: String?) {
        viewScope.launch { checkAndSendMessage(message, false) }
    }

    fun onSendGeneratedMessageClick(message: String) {
        viewScope.launch { checkAndSendMessage(message, true) }
    }

    fun onCallClick() {
        viewScope.launch {
            // Without a mobile number nothing happens: no notification, no analytics and no call.
            val mobile = bundle.ad.mobile ?: return@launch
            // notifyTryToContact launches its own coroutine, so the trigger request does not delay
            // the analytics call or the dialer.
            notifyTryToContact()
            chatAndContactAnalytics.call(
                screen = bundle.screenName,
                section = resolveScreenSource(),
                optFields = bundle.ad.optFields(),
                filter = bundle.filter,
                userStatus = bundle.ad.user?.userStatus,
                fromChat = false
            )
            router.openScreen(PhoneCallCommand(PhoneCallBundle(mobile)))
            // The follow-up text is set only after the dialer is opened, and only when the country
            // settings ask for it.
            if (countryOperations.shouldSuggestMessageAfterCall()) {
                view?.setMessageText(countryOperations.getCallFollowUpMessage())
            }
        }
    }

    companion object {
        /**
         * These codes link each navigation or dialog to the matching listener registered in
         * onCreate and unregistered in onDestroy.
         */
        private const val SEND_MESSAGE_AUTH_REQUEST_CODE = 181
        private const val REQUEST_CODE_SEND_MESSAGE = 592
    }

}
