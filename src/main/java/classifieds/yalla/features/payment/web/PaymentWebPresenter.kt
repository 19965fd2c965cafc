/*
 * Runs a payment page inside a web view. It fetches the first page, either as a URL with headers
 * or as a URL with a POST body built from the payment response, and hands it to the view. It then
 * watches the URLs the page navigates to, to decide whether the payment succeeded or the screen
 * should close. setBundle must be called before the view attaches, because attach, back handling
 * and the success flow all read the lateinit bundle. The url field is shared by attach,
 * page-finished and retry, and a non-empty url stops a reload when the view re-attaches.
 */
package classifieds.yalla.features.payment.web

import results.ResultHandler
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import app.deeplink.core.FilterRouter
import app.deeplink.core.FilterScreenPresenter
import app.deeplink.integrations.InAppIntegrationScreen
import app.resources4.StringResources
import app.screens.OpenWebsiteScreen
import app.screens.PhoneCallCommand
import app.screens.SendEmailScreen
import app.subscription.event.WalletBalanceChangedEvent
import models.WalletPaymentUrl
import toast.Toaster
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.cart.CartScreen
import classifieds.yalla.features.cart.storage.CartStorage
import classifieds.yalla.features.payment.PaymentsOperation
import classifieds.yalla.features.payment.ppv.PPVPaymentSucceedResult
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.navigation.bundles.SendEmailBundle
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import topupwallet.TopUpWalletScreen

internal class PaymentWebPresenter(
    private val paymentsOperation: PaymentsOperation,
    private val connectivity: Connectivity,
    private val router: AppRouter,
    private val tabMenuRouter: TabMenuRouter,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
    private val commonAnalytics: CommonAnalytics,
    private val integrationFactory: FilterScreenPresenter,
    private val screenResultHandler: ResultHandler,
    private val flagResolver: CompositeFlagStateResolver,
    private val urlManager: ApiEndpoints,
    private val toaster: Toaster,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adjustAnalytics: AdjustAnalytics,
    private val cartStorage: CartStorage,
    private val resStorage: LocalizedResources,
) : BasePresenter<PaymentWebView>(), BackPressHandler {

    /**
     * Set only through setBundle. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: PaymentWebBundle
    /**
     * Last requested or finished page URL. Null or empty means no page has been loaded yet, and
     * onAttachView uses that to decide whether to start a load.
     */
    private var url: String? = null
    /**
     * Assigned from outside by the view when the page opens a file chooser. It is set back to null
     * after one delivery or one error, so a callback is never answered twice.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created once, on first use. The same router turns the payment response into a POST body and
     * recognises success URLs in handleUrl.
     */
    private val integration: FilterRouter by lazyNone { integrationFactory.createRouter() }

    private suspend fun requestWebPayment(
        arguments: PaymentArguments
    ): WebViewRequestData = withContext(coroutineDispatchers.io()) {
        // When an auto-refill selection is present, no payment request is sent. The first page is
        // loaded by GET with the headers from makeHeaders. Otherwise the loaded payment response
        // is turned into a POST body for the first page.
        if (arguments.autoRefillSelect != null) {
            val url = paymentsOperation.getFirstPageUrl(arguments)
            val headers = paymentsOperation.makeHeaders()

            WebViewRequestData(url = url, headers = headers)
        } else {
            val response = paymentsOperation.loadWebPayment(arguments)
            val body = integration.transform(response)
            val url = paymentsOperation.getFirstPageUrl(arguments)

            WebViewRequestData(url = url, postData = body)
        }
    }

    /**
     * The URL is stored before anything is shown, so a later attach will not start a second load.
     * postData takes precedence over headers. If both are null, only the URL is stored and the
     * view is not told to load anything.
     */
    private fun handleRequestData(webViewRequestData: WebViewRequestData) {
        url = webViewRequestData.url
        if (webViewRequestData.postData != null) {
            view?.showMessage(webViewRequestData.url, webViewRequestData.postData)
        } else if (webViewRequestData.headers != null) {
            view?.trackEvent(webViewRequestData.url, webViewRequestData.headers)
        }
    }

    /**
     * Offline, nothing happens: no page is loaded and no error is shown. The view is reloaded
     * before the request is made.
     */
    private suspend fun loadWebPayment() {
        if (connectivity.isConnected()) {
            view?.reload()

            // With no payment arguments in the bundle, no request is made.
            bundle.paymentArguments?.let { args ->
                exceptionsHandler(
                    {
                        handleRequestData(requestWebPayment(args))
                    },
                    { error ->
                        error.logThrowable(RxCrimeScene.create())

                        // A NetworkException finishes the screen and a BaseApiException closes it
                        // through showError. Any other error is only logged, and the screen stays
                        // open.
                        if (error is NetworkException) {
                            view?.finish()
                        } else if (error is BaseApiException) {
                            showError()
                        }
                    }
                )
            }
        }
    }

    fun onReceivedError(
        errorCode: Int,
        description: CharSequence,
        failingUrl: String? = null,
        errorUrl: String? = null,
        isMainFrame: Boolean? = null,
    ) {
        if (flagResolver.isEnabled(FeatureFlag.IS_LOGGING_WEBVIEW_ERRORS)) {
            val errorData = buildString {
                append(description)
            }
        }

        // With this flag on, web view errors leave the screen open. Otherwise every reported
        // error, whatever its frame or URL, closes the screen.
        if (flagResolver.isEnabled(FeatureFlag.IS_IGNORE_WEBVIEW_ERRORS)) {
            return
        }

        showError()
    }

    /**
     * The balance-changed event is always registered before routing, for every config. The url
     * argument is read only by config 20.
     */
    private fun processSuccessFlowForPayment(url: String? = null) {
        presenterScope.launch {
            WalletBalanceChangedEvent().also { event ->
                eventBus.register(
                    QueueRegistry.getQueue("WALLET_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java, true),
                    event
                )
            }

            when (bundle.config) {
                5 -> {
                    // If both flags are set, only the BP purchase is tracked. The auto-refill
                    // toast is checked in either case before popping one screen.
                    if (bundle.byBP) {
                        trackBpPayment()
                    } else if (bundle.isTopUpFlow) {
                        trackWalletPayment()
                    }
                    showAutoRefillToast()
                    router.popScreen()
                }
                6 -> {
                    // In the top-up flow the stack is replaced with the payment web screen and the
                    // top-up screen, in that order. Otherwise the app returns to the root. BP
                    // tracking and result 408 follow in both cases.
                    if (bundle.isTopUpFlow) {
                        trackWalletPayment()
                        showAutoRefillToast()
                        router.replaceStack(
                            setOf(
                                PaymentWebController::class,
                                TopUpWalletScreen::class,
                            )
                        )
                    } else {
                        router.popToRoot()
                    }
                    if (bundle.byBP) {
                        trackBpPayment()
                    }
                    screenResultHandler.postResult(
                        408,
                        PPVPaymentSucceedResult(
                            true,
                            bundle.byBP
                        )
                    )
                }
                10 -> {
                    // The purchase is tracked only when payment info for this flow is present. The
                    // screen is then popped through appRouter and the home tab is selected.
                    cartStorage.clearLastOrderId()
                    bundle.paymentArguments?.freedomPaymentInfo?.let {
                        adjustAnalytics.trackPurchase(event = it.adjustData)
                    }
                    appRouter.popScreen()
                    tabMenuRouter.navigateToHomeTab()
                }
                11 -> {
                    router.popScreen()
                }
                15 -> {
                    router.popToRoot()
                    screenResultHandler.postResult(411, true)
                }
                // The result carries only the query part of the URL. "x?a=1&b=2" gives "a=1&b=2",
                // a URL with no "?" gives an empty string, and a null url (the integration path)
                // gives null.
                20 -> {
                    router.popToRoot()
                    screenResultHandler.postResult(
                        202,
                        WalletPaymentUrl(
                            url?.substringAfter("?", ""),
                            bundle.paymentArguments?.autoRefillSelect?.sum,
                        )
                    )
                }
                // A second event goes to a separate queue, in addition to the balance event
                // registered above.
                21 -> {
                    WalletBalanceChangedEvent().also { event ->
                        eventBus.register(
                            QueueRegistry.getQueue("GOV_IDENTITY_SUCCESS", WalletBalanceChangedEvent::class.java, true),
                            event
                        )
                    }
                    router.popToRoot()
                }
                else -> {
                    router.popToRoot()
                }
            }
        }
    }

    /**
     * The screen is tracked on every attach. Config 21 loads its page by GET with headers
     * directly, without the connectivity check or the error handling used by loadWebPayment.
     */
    override fun onAttachView(view: PaymentWebView) {
        super.onAttachView(view)

        viewScope.launch {
            commonAnalytics.trackPaymentScreen()

            if (url.isNullOrEmpty()) {
                if (bundle.config != 21) {
                    loadWebPayment()
                } else {
                    handleRequestData(
                        WebViewRequestData(
                            url = paymentsOperation.getGovIdentityPageUrl(),
                            headers = paymentsOperation.makeHeaders(),
                        )
                    )
                }
            }
        }
    }

    private fun showAutoRefillToast() {
        // A toast appears only when wallet info exists and auto-refill is enabled in it.
        bundle?.paymentArguments?.walletInfo?.let {
            if (it.isEnableAutoRefill) {
                toaster.showResource(StringResources.wallet_auto_refill_enabled)
            }
        }
    }

    private suspend fun trackBpPayment() {
        // Only the first item's price and currency are tracked. With no items, both are passed as
        // null.
        val item = bundle?.paymentArguments?.items?.firstOrNull()
        adjustAnalytics.trackPurchase(
            "bp",
            item?.price,
            item?.currency
        )
    }

    private suspend fun trackWalletPayment() {
        val walletInfo = bundle?.paymentArguments?.walletInfo
        adjustAnalytics.trackPurchase(
            "wallet",
            walletInfo?.price,
            walletInfo?.currency
        )
    }

    fun onPageFinished(url: String) {
        // Storing the finished URL keeps a re-attached view from starting the payment again.
        this.url = url

        view?.hideProgress()
    }

    fun showLoading() {
        view?.showProgress()
    }

    fun showError() {
        view?.close()
    }

    fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ): Boolean {
        // Every SSL error cancels the load, and the method then returns false.
        handler.cancel()
        return false
    }

    fun setBundle(bundle: PaymentWebBundle) {
        this.bundle = bundle
    }


    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
           // observe result from file manager
            val queue = QueueRegistry.getQueue(
                "FILE_CHOOSER_RESULT",
                FileChooserResultEvent::class.java,
            )
            // Each file chooser result goes to the pending callback, which is then cleared. A
            // result that arrives while no callback is pending is dropped. The cast assumes the
            // queue carries only FileChooserResultEvent.
            eventBus.observe(queue).collectReplayQueue {
                fileCallback?.onReceiveValue((it as FileChooserResultEvent).results)
                fileCallback = null
            }
        }
    }

    fun onFileChooserError() {
        // Clears the pending callback so a later result is not delivered to a chooser that failed
        // to open.
        fileCallback = null
        toaster.show("Cannot Open File Chooser")
    }

    override fun onBackPressed(): Boolean {
        // Config 21 goes to the root through appRouter. Config 10 opens the cart only when its
        // payment info exists, and otherwise does nothing. Because true is always returned, the
        // default back behaviour never runs.
        when (bundle.config) {
            21 -> appRouter.popToRoot()
            10 -> {
                if (bundle?.paymentArguments?.freedomPaymentInfo != null) {
                    appRouter.navigateToScreenClass(CartScreen::class)
                }
            }
            else -> router.popToRoot()
        }
        return true
    }

    fun onRetry() {
        viewScope.launch {
            // Clearing url forces a fresh request. Like the attach load, it is skipped when
            // offline.
            url = null
            loadWebPayment()
        }
    }

    fun handleUrl(
        uri: Uri,
        checkGesture: Boolean = true
    ): Boolean {
        // When the gesture check is skipped and this flag is on, false is returned before any
        // matching, so the web view handles the URL itself.
        if (!checkGesture && flagResolver.isEnabled(FeatureFlag.HAS_GESTURE_CHECK)) return false

        val urlString = uri.toString()
        // Returning true means the URL was handled here and the web view should not load it.
        // Branches are tried in order, so the two fixed help pages and the tel: and mailto:
        // schemes win over integration and redirect matching.
        return when {
            urlString == "https://portmanat.az/page/about" || urlString == "https://goldenpay.az/#/faq" -> {
                router.openScreen(OpenWebsiteScreen(WebsiteBundle(urlString)))
                true
            }
            urlString.startsWith("tel:") -> {
                router.openScreen(PhoneCallCommand(PhoneCallBundle(uri)))
                true
            }
            urlString.startsWith("mailto:") -> {
                router.openScreen(SendEmailScreen(SendEmailBundle(uri), resStorage))
                true
            }
            // An integration match counts as payment success. The success flow gets no URL here,
            // and then the integration's target screen is opened if one exists.
            integration.matches(uri) -> {
                processSuccessFlowForPayment()
                integration.target?.let { bundle ->
                    router.openScreen(InAppIntegrationScreen(bundle))
                }
                true
            }
            // This prefix acts like the back button, so its routing depends on the bundle's
            // config.
            urlString.startsWith("https://shop.back2.example/") -> {
                onBackPressed()
                true
            }
            // This prefix marks success, and the full URL is passed on so config 20 can take its
            // query string.
            urlString.startsWith("https://shop.back.example/") -> {
                processSuccessFlowForPayment(urlString)
                true
            }

            else -> false
        }
    }

    companion object
}
