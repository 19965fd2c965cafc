/*
 * Base screen for social login that forwards presenter output to the widgets. Messages go to the
 * toaster, errors go to the OAuth handler, and each show call adds one provider button to
 * oAuthLayout. That button's click is sent back to the matching presenter method. Subclasses must
 * assign oAuthLayout and scrollView before the presenter calls any show method.
 */
package classifieds.yalla.features.auth.oauth

import android.widget.ScrollView
import toast.Toaster
import classifieds.yalla.shared.conductor.BaseController
import com.bluelinelabs.conductor.ControllerArgs

abstract class OAuthController<P : OAuthPresenter<V>, V : OAuthView>(
    presenter: P,
    args: ControllerArgs?,
    protected val toaster: Toaster,
    protected val oAuthHandler: OAuthHandler
) : BaseController<P, V>(presenter, args), OAuthView {

    protected lateinit var oAuthLayout: OAuthLayout

    protected lateinit var scrollView: ScrollView

    override fun showMessage(message: String?) {
        toaster.show(message)
    }

    override fun showError(t: Throwable) {
        // The error is handled only while the controller is attached to an activity; when detached
        // it is silently dropped.
        activity?.let {
            oAuthHandler.handle(it, t)
        }
    }

    override fun showVk() {
        // Reading the lateinit oAuthLayout before a subclass assigns it throws
        // UninitializedPropertyAccessException, and the same holds for the other show methods.
        oAuthLayout.addVkButton()
        oAuthLayout.setOnVkClickListener { presenter.onVkClick() }
    }

    override fun showOk() {
        oAuthLayout.addOkButton()
        oAuthLayout.setOnOkClickListener { presenter.onOkClick() }
    }

    override fun showFacebook() {
        oAuthLayout.addFacebookButton()
        oAuthLayout.setOnFacebookClickListener { presenter.onFacebookClick() }
    }

    override fun showGoogle() {
        oAuthLayout.addGoogleButton()
        oAuthLayout.setOnGoogleClickListener { presenter.onGoogleClick() }
    }
}
