/*
 * Drives the in-app web screen: on attach it loads the bundle URL with headers from the use case,
 * shows or hides the spinner as pages start and finish, and sends tel: and mailto: links to native
 * screens. setBundle must run before the view attaches, because bundle is lateinit.
 */
package classifieds.yalla.features.home.banners.web.presentation

import android.net.Uri

import app.screens.PhoneCallCommand
import app.screens.SendEmailScreen

import classifieds.yalla.features.home.banners.web.domain.CreateRequestHeadersUseCase
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.navigation.bundles.SendEmailBundle

import kotlinx.coroutines.launch

class InternalWebPresenter(private val connectivity: Connectivity, private val router: AppRouter, private val resStorage: LocalizedResources,
                           private val createRequestHeadersUseCase: CreateRequestHeadersUseCase): BasePresenter<InternalWebView>(), BackPressHandler {

  /**
   * Set after a payment failure; while it is true, back press leaves the screen instead of
   * stepping back through web history.
   */
  private var finished = false
  private lateinit var bundle: InternalWebBundle

  override fun onAttachView(view: InternalWebView) {
    attachWebView(view)
  }

  override fun onBackPressed(): Boolean {
    if (!finished) {
      view?.let { if (it.goBack()) return true }
    }
    router.goBack()
    return true
  }

  fun onRetry() {
    loadWebPayment()
  }

  private fun loadWebPayment() {
    // Runs in the view's scope; when offline nothing loads and the flag keeps its value.
    viewScope.launch {
      if (connectivity.isConnected()) {
        finished = false
        view?.reloadPage()
        view?.loadUrl(bundle.url, createRequestHeadersUseCase())
      }
    }
  }

  fun setBundle(bundle: InternalWebBundle) {
    this.bundle = bundle
  }

  fun onPageStarted() {
    view?.showProgress()
  }

  fun onPageFinished(url: String) {
    view?.hideProgress()
  }

  fun onPaymentFailed() {
    finished = true
    view?.hideLoading()
  }

  /**
   * Returns true when the link was handed to a native screen, for example tel:123 opens the phone
   * call command; any other scheme returns false.
   */
  fun handleUri(uri: Uri): Boolean {
    when {
      uri.toString().startsWith("tel:") -> router.openScreen(PhoneCallCommand(PhoneCallBundle(uri)))
      uri.toString().startsWith("mailto:") -> router.openScreen(SendEmailScreen(SendEmailBundle(uri), resStorage))
      else -> return false
    }
    return true
  }

  fun attachWebView(view: InternalWebView) {
    super.onAttachView(view)
    loadWebPayment()
  }
}
