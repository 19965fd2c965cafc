/*
 * Hosts a web view for the payment flow and hands its link, page, error, SSL and file-chooser
 * callbacks to the presenter, which drives the view back through the PaymentWebView methods.
 * inflateView builds the layout and turns on JavaScript and DOM storage, and onBindView then
 * attaches the clients to it, so the layout must exist before binding. setupPresenter passes the
 * bundle to the presenter. Both error pages share one retry handler.
 */
package classifieds.yalla.features.payment.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.translations.data.local.ResourceStorage

/**
 * The payment page in a web view. The presenter decides what each link does; the page's first
 * request is either a POST of the payment body or a GET with the session headers.
 */
internal class PaymentWebController(
    presenter: PaymentWebPresenter,
    private val bundle: PaymentWebBundle,
    private val resStorage: ResourceStorage,
) : MvpController<PaymentWebPresenter>(presenter, bundle), PaymentWebView {

    private lateinit var layout: PaymentWebLayout

    @SuppressLint("SetJavaScriptEnabled")
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        layout = PaymentWebLayout(container.context, resStorage)
        layout.webView.settings.javaScriptEnabled = true
        layout.webView.settings.domStorageEnabled = true
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.webView.webViewClient = object : WebViewClient() {
            // The presenter's answer decides whether the web view loads the link itself (false) or
            // leaves it to the presenter (true). The gesture flag tells it whether the user tapped
            // the link.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.handleUrl(request.url, request.hasGesture())

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                presenter.showLoading()
            }

            override fun onPageFinished(view: WebView, url: String) {
                presenter.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Both the failed request's url and the page's current url go to the presenter,
                // with the main-frame flag, so a failed page can be told apart from a failed
                // sub-resource.
                presenter.onReceivedError(error.errorCode, error.description, request.url.toString(), view.url, request.isForMainFrame)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                presenter.onReceivedSslError(view, handler, error)
            }
        }
        layout.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                // The callback is stored before the chooser opens so the later result can be
                // handed back to the page. If no activity can handle the intent, the presenter is
                // told and false tells the web view that no chooser is showing.
                presenter.fileCallback = filePathCallback
                return try {
                    // AppActivityResultOperations turns the result of request 610 into a FILE_CHOOSER_RESULT event.
                    activity?.startActivityForResult(fileChooserParams.createIntent(), 610)
                    true
                } catch (e: ActivityNotFoundException) {
                    presenter.onFileChooserError()
                    false
                }
            }
        }
    }

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    /**
     * Shows the generic error page with a tap-to-retry handler.
     */
    override fun close() {
        layout.showError()
        retryOnClick()
    }

    override fun hideProgress() = layout.hideProgress()

    override fun showProgress() = layout.showProgress()

    /** Opens the page with these request headers. */
    override fun trackEvent(name: String, params: Map<String, *>) {
        layout.webView.loadUrl(name, params.mapValues { it.value.toString() })
    }

    /** Posts the payment body to the page. */
    override fun showMessage(title: String, message: String) {
        layout.webView.postUrl(title, message.toByteArray())
    }

    /**
     * Shows the no-internet page with the same tap-to-retry handler.
     */
    override fun finish() {
        layout.showNoInternetError()
        retryOnClick()
    }

    /** A tap on the error page hides it and loads the payment again. */
    private fun retryOnClick() {
        layout.setOnRetryClickListener {
            layout.hideEmptyView()
            presenter.onRetry()
        }
    }

    /**
     * Only hides the error page; it loads nothing itself.
     */
    override fun reload() {
        layout.hideEmptyView()
    }
}
