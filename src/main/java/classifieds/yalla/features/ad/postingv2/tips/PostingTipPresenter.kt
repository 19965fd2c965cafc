/*
 * Holds the PostingTipBundle for the posting tip dialog, pushes its content into the view when the
 * view attaches, and handles the dialog's actions. Back and OK both close through view.exit(). OK
 * also sends a PostingTipResult under the bundle's request code. A link click opens bundle.link
 * through the app router as a web navigation command.
 */
package classifieds.yalla.features.ad.postingv2.tips

import classifieds.yalla.features.home.banners.web.InternalWebBundle
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.navigation.AppRouter
import javax.inject.Inject
import results.ResultHandler
import screens.WebNavigationCommand

class PostingTipPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val bbUtils: BBUtils,
    private val resultHandler: ResultHandler
) : BasePresenter2<PostingTipView>() {

    /**
     * Set by PostingTipDialog.setupPresenter. onAttachView and every click handler read it, so
     * they throw if it is still unset.
     */
    private lateinit var bundle: PostingTipBundle

    override fun onBackPressed(): Boolean {
        view?.exit()
        return true
    }

    fun onInfoLinkClick() {
        // Does nothing when the link is null; onAttachView also hides the link view in that case.
        bundle.link?.let { appRouter.navigate(WebNavigationCommand(InternalWebBundle(it))) }
    }

    fun onOkButtonClick() {
        // Closes first, then sends the result: true plus the bundle's extra, keyed by the bundle's
        // request code.
        onBackPressed()
        resultHandler.sendResult(bundle.requestCode, PostingTipResult(true, bundle.extra))
    }

    fun setBundle(bundle: PostingTipBundle) {
        this.bundle = bundle
    }

    override fun onAttachView(view: PostingTipView) {
        super.onAttachView(view)
        view.apply {
            // Only the body text passes through bbUtils.parse; the header is shown as given, and
            // link visibility follows whether a link exists.
            setText(bbUtils.parse(bundle.text))
            setHeader(bundle.header)
            setImage(bundle.image)
            setLinkVisibility(bundle.link != null)
            setButtonText(bundle.buttonText)
        }
    }
}
