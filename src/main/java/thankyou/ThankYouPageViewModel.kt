/*
 * Handles the thank-you page's buttons, where each click either exits the router or closes the
 * screen and sends the bundle's result code and extra through the result handler. setBundle must
 * run before any click, back press or share, since all of them read the lateinit bundle, which
 * also picks the router. Between onCreate and onDestroy the model listens for request 203 and
 * shows an auto-save toast when that result arrives. Sharing and auto-refill always use the app
 * router, whatever the bundle's router flag says.
 */
package thankyou

import app.screens.ShareScreen
import toast.Toaster
import results.ResultHandler
import wallet.autorefill.WalletAutoRefillScreen
import classifieds.yalla.features.order.courier.thankspage.ThankYouPageBundle
import classifieds.yalla.features.order.courier.thankspage.ThankYouPageFlow
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.BaseAppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillBundle
import app.resources4.StringResources

class ThankYouPageViewModel(
        private val appRouter: AppRouter,
        private val resStorage: LocalizedResources,
        private val screenResultHandler: ResultHandler,
        private val toaster: Toaster,
        private val tabMenuRouter: TabMenuRouter
) : BaseViewModel() {

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ThankYouPageBundle

    /**
     * Evaluated on each access, so it follows whichever bundle is currently set.
     */
    private val currentRouter: BaseAppRouter
        get() = if (bundle.useTabMenuRouter) tabMenuRouter else appRouter

    fun setBundle(bundle: ThankYouPageBundle) {
        this.bundle = bundle
    }

    fun openAutoRefill() {
        appRouter.navigateTo(WalletAutoRefillScreen(WalletAutoRefillBundle()))
    }

    override fun onCreate() {
        super.onCreate()
        screenResultHandler.setResultListener(REQUEST_AUTO_SAVE_DEALS, this::onAutoSaveAction)
    }

    private fun onAutoSaveAction(result: Any) {
        toaster.showToast(StringResources.ad_edit_auto_save)
    }

    override fun onDestroy() {
        super.onDestroy()
        screenResultHandler.removeResultListener(REQUEST_AUTO_SAVE_DEALS)
    }

    fun onBackPressed() {
        onWhiteButtonClick()
    }

    fun onWhiteButtonClick() {
        // The screen is closed first and the result sent after; with no result code the router
        // exits instead.
        if (bundle.whiteButtonResultCode != null) {
            currentRouter.closeScreen()
            screenResultHandler.sendResult(bundle.whiteButtonResultCode!!, bundle.whiteButtonExtra)
        } else {
            currentRouter.exit()
        }
    }

    fun onGreenButtonClick() {
        // The CART flow exits even when a green result code is set, so that code is never sent
        // there.
        if (bundle.flow == ThankYouPageFlow.CART) {
            currentRouter.exit()
        } else if (bundle.greenButtonResultCode != null) {
            currentRouter.closeScreen()
            screenResultHandler.sendResult(bundle.greenButtonResultCode!!, bundle.greenButtonExtra)
        } else {
            currentRouter.exit()
        }
    }

    fun shareThankYou() {
        val titleRes = when (bundle.flow) {
            ThankYouPageFlow.CART -> StringResources.share__free_products_for_ukrainians_in_poland
            else -> StringResources.poland_post_step1_title
        }
        // The message is the localized title, a newline, then the fixed share link.
        val message = "${resStorage.getString(titleRes)}\n${FIREBASE_SHORTEN_LINK}"
        appRouter.openScreen(ShareScreen(ShareBundle(message), resStorage))
    }

    companion object {
        private const val FIREBASE_SHORTEN_LINK = "https://link.example/share"
        private const val REQUEST_AUTO_SAVE_DEALS = 203
    }
}
