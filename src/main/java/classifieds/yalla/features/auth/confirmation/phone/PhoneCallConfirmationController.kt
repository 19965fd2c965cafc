/*
 * Android screen controller that builds a PhoneCallConfirmationLayout, sends toolbar, recall and
 * SMS-resend clicks to the presenter, and shows the presenter's timer states, phone number and
 * toast messages. The layout is created in inflateView and kept in a lateinit field, so every view
 * method depends on inflation having happened first. The presenter is initialized with the same
 * bundle that was passed to the constructor.
 */
package classifieds.yalla.features.auth.confirmation.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.factory.storage.TimerState
import toast.Toaster
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.setVisibleOrGone

class PhoneCallConfirmationController(
    presenter: PhoneCallConfirmationPresenter,
    private val bundle: PhoneCallConfirmationBundle,
    private val toaster: Toaster,
    private val resStorage: LocalizedResources,
) : MvpController<PhoneCallConfirmationPresenter>(presenter, bundle), PhoneCallConfirmationView {

    /**
     * Assigned only in inflateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layout: PhoneCallConfirmationLayout

    override fun showCallDetails(sate: TimerState) {
        layout.setSmsResendTimer(sate)
    }

    override fun showCallState(sate: TimerState) {
        layout.setCallResendTimer(sate)
    }

    override fun showPhoneNumber(phone: String) {
        layout.setHeader(phone)
    }

    override fun setLoading(loading: Boolean) {
        layout.smsResend.setVisibleOrGone(loading)
    }

    override fun showInfoMessage(text: String?) {
        toaster.show(text)
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return PhoneCallConfirmationLayout(parent.context, resStorage).also {
            layout = it
        }
    }

    /**
     * Listeners are attached after inflation, so layout is already assigned when this runs.
     */
    override fun onBindView(view: View, outState: Bundle?) {
        layout.toolbar.setOnNavigationClickListener { onToolbarNavigationClick(view) }
        layout.recallBtn.setOnClickListener { onRecallClick() }
        layout.smsResend.setOnClickListener { onSmsResendClick() }
    }

    override fun setupPresenter() {
        presenter.initialize(bundle)
    }

    /**
     * Hides the keyboard before navigating back so it is not left open over the previous screen.
     */
    private fun onToolbarNavigationClick(view: View) {
        view.hideKeyboard()
        presenter.onBackPressed()
    }

    private fun onRecallClick() {
        presenter.onRecallClicked()
    }

    private fun onSmsResendClick() {
        presenter.onSmsResendClicked()
    }
}
