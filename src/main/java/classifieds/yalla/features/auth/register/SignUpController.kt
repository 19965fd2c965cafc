/*
 * Connects the sign-up screen's views to SignUpPresenter and implements SignUpView by forwarding
 * each call to a widget inside the layout. inflateView creates the layout and hands its OAuth part
 * and scroll view to the OAuthController base, and it must run before any other method touches
 * layout. onBindView then wires submission from both the keyboard's done key and the button. It
 * also ties the button's enabled state to the agreement checkbox and fills in the agreement text,
 * whose links report back to the presenter.
 */
package classifieds.yalla.features.auth.register

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.oauth.OAuthController
import classifieds.yalla.features.auth.oauth.OAuthHandler
import classifieds.yalla.features.phone.CountryCallingCode
import classifieds.yalla.features.settings.legal.UserAgreementStorage
import toast.Toaster
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.widgets.CheckBox

import streams.Stream

class SignUpController(
        presenter: SignUpPresenter,
        private val bundle: AuthBundle,
        private val userAgreementStorage: UserAgreementStorage,
        oAuthHandler: OAuthHandler,
        toaster: Toaster) : OAuthController<SignUpPresenter, SignUpView>(presenter, bundle, toaster, oAuthHandler), SignUpView {

    /**
     * lateinit: reading it before inflateView throws UninitializedPropertyAccessException.
     */
    private lateinit var layout: SignUpLayoutScrollView

    /**
     * Shared by the done key and the button; it hides the keyboard first, then passes the current
     * code, phone and password to the presenter.
     */
    private fun submitSignUp() {
        ViewUtils.hideKeyboard(layout)
        presenter.signUp(layout.content.phoneView.code,
                layout.content.phoneView.phone,
                layout.content.passwordView.inputText)
    }

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun setupPhoneView(code: CountryCallingCode) {
        layout.content.phoneView.setupCode(code)
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View {
        layout = SignUpLayoutScrollView(parent.context)
        // The base controller needs the OAuth layout and the scroll view before binding.
        setOAuthLayout(layout.content.oAuthLayout)
        setScrollView(layout)
        return layout
    }

    override fun onApplyWindowTheme() {
        // Returns silently if the controller has no activity yet. Otherwise the keyboard starts
        // hidden and the window pans instead of resizing when it opens.
        val activity = activity ?: return
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // Runs before the listener below is attached, so this initial sync of button and checkbox
        // does not notify the presenter.
        setCheckedState(layout.content.checkBox.isChecked)
        layout.content.passwordView.setOnDoneKeyboardButtonClick { submitSignUp() }
        layout.content.singUpBtn.setOnClickListener { submitSignUp() }
        layout.content.checkBox.setOnCheckedChangeListener(object : CheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CheckBox, checked: Boolean) {
                // Keeps the button enabled only while the agreement is checked, and reports each
                // change to the presenter.
                layout.content.singUpBtn.isEnabled = checked
                presenter.onAgreementCheckedChanged(checked)
            }
        })
        // Without a LinkMovementMethod the clickable spans in the agreement text would not respond
        // to taps.
        layout.content.userAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Each of the three callbacks routes one link to its presenter handler.
        layout.content.userAgreement.text = TextUtils.concat(userAgreementStorage.getAgreementText(
                { presenter.onUserAgreementClick() },
                { presenter.onPrivacyPolicyClick() },
                { presenter.onPersonalDataClick() }))
    }

    override fun phoneChanges(): Stream<String> {
        return layout.content.phoneView.textChanges()
    }

    override fun passwordChanges(): Stream<String> {
        return layout.content.passwordView.textChanges()
    }

    override fun setPhone(phone: String?) {
        layout.content.phoneView.setText(phone)
    }

    override fun setPassword(pass: String?) {
        layout.content.passwordView.setText(pass)
    }

    override fun showPhoneHint(hint: String) {
        layout.content.phoneView.showHint(hint)
    }

    override fun showPasswordHint(hint: String) {
        layout.content.passwordView.showHint(hint)
    }

    override fun showPhoneError(errorMsg: String) {
        layout.content.phoneView.showError(errorMsg)
    }

    override fun showPasswordError(errorMsg: String) {
        layout.content.passwordView.showError(errorMsg)
    }

    override fun hidePhoneError() {
        layout.content.phoneView.hideError()
    }

    override fun hidePasswordError() {
        layout.content.passwordView.hideError()
    }

    /**
     * Sets the checkbox and the button together so the button is enabled exactly when the
     * agreement is checked.
     */
    override fun setCheckedState(checked: Boolean) {
        layout.content.checkBox.isChecked = checked
        layout.content.singUpBtn.isEnabled = checked
    }

    override fun hideCheckBoxAndEnableSubmit() {
        // Once the checkbox is hidden, the button is enabled regardless of any earlier agreement
        // state.
        layout.content.checkBox.visibility = View.GONE
        layout.content.singUpBtn.isEnabled = true
    }
}
