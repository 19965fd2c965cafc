/*
 * Hosts a WebView page whose presenter drives loading, progress, errors and back navigation. If
 * building the layout in inflateView throws, the error is logged, the presenter is told back was
 * pressed, and a bare View is returned. Every later call that touches the layout then does
 * nothing. onBindView configures the WebView and sends page start and finish, gesture link taps
 * and main-frame HTTP errors to the presenter. It also pads the view by the system bar insets.
 * onDestroy unregisters the Adjust bridge that binding registered.
 */
package classifieds.yalla.features.home.banners.web.presentation

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import classifieds.yalla.app.App
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import com.adjust.sdk.webbridge.AdjustBridge
import app.logging.AppLogger
import systembar.applyActivityBarStyle

class InternalWebController(
    private val bundle: InternalWebBundle,
    private val resStorage: LocalizedResources,
    presenter: InternalWebPresenter
) : MvpController<InternalWebPresenter>(presenter, bundle), InternalWebView {

    /**
     * Stays null when layout construction failed, so every use goes through a safe call.
     */
    private var webLayout: InternalWebLayout? = null

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Construction can throw at runtime, for example while the WebView is being created, so
        // failure is caught rather than crashing the screen.
        try {
            webLayout = InternalWebLayout(container.context, resStorage)
        } catch (e: Throwable) {
            AppLogger.logThrowable(e)
            presenter.onBackPressed()
        }
        // A plain empty View keeps the controller valid; onBindView sees the null layout and skips
        // all setup.
        return webLayout ?: View(container.context)
    }

    /**
     * Clears the failed page by loading about:blank, shows the error view, and sends retry taps to
     * presenter.onRetry.
     */
    override fun hideLoading() {
        webLayout?.let {
            it.webView.loadUrl("about:blank")
            it.showError()
            it.setOnRetryClickListener { onRetryClicked() }
        }
    }

    private fun onRetryClicked() {
        presenter.onRetry()
    }

    override fun reloadPage() {
        webLayout?.hideEmptyView()
    }

    override fun showProgress() {
        webLayout?.showProgress()
    }

    override fun hideProgress() {
        webLayout?.hideProgress()
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        webLayout?.webView?.loadUrl(url, headers)
    }

    /**
     * Returns true only when the WebView had history to pop; false, including when there is no
     * layout, lets the caller handle back itself.
     */
    override fun goBack(): Boolean {
        return webLayout?.let {
            val result = it.webView.canGoBack()
            if (result) {
                it.webView.goBack()
                // Hides any error view so it does not cover the page restored from history.
                it.hideEmptyView()
            }
            result
        } ?: false
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun onApplyWindowTheme() {
        activity?.applyActivityBarStyle(0, 0)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // Skips all setup when inflation failed.
        val layout = webLayout ?: return

        layout.run {
            with(webView) {
                val settings = settings
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                // Registers the Adjust web bridge with its Facebook SDK JS interface; onDestroy
                // must unregister it.
                AdjustBridge.registerAndGetInstance(App.getInstance(), webView).registerFacebookSDKJSInterface()
                WebView.setWebContentsDebuggingEnabled(false)
                // Every load bypasses the cache, so retries and reloads always hit the network.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        presenter.onPageFinished(url)
                    }

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        presenter.onPageStarted()
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        // Only user-initiated navigations are offered to the presenter; redirects
                        // and script-driven loads return false and stay in the WebView.
                        return if (request.hasGesture()) {
                            presenter.handleUri(request.url)
                        } else {
                            false
                        }
                    }

                    // The String overload is used on older API levels and has no gesture flag, so
                    // every URL goes to the presenter.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        return presenter.handleUri(Uri.parse(url))
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // Called for each HTTP error response the page receives. Only an error for
                        // the main frame is reported as a failed payment.
                        if (request?.isForMainFrame == true) {
                            presenter.onPaymentFailed()
                        }
                    }
                }
            }
        }

        // Asks for insets once the view is attached, so the listener below is sure to run.
        view.requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(view))
    }

    private class InsetsListener(
        private val paddedView: View
    ) : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pads only top and bottom by the system bars and returns the insets unconsumed for
            // child views.
            paddedView.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }

    override fun onDestroy() {
        // Unregisters the bridge before the controller tears down.
        AdjustBridge.unregister()
        super.onDestroy()
    }
}
