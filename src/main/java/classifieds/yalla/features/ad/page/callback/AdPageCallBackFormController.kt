/*
 * Shows a bottom-sheet callback form where the user enters a name, phone number and question for
 * an ad. The controller builds an AdPageCallBackFormLayout and wires its toolbar, submit button
 * and phone-code tap to the presenter. The presenter drives the form through the setters below,
 * which fill fields, toggle errors and enable the button. It reads input back through the
 * nameChanges and phoneChanges flows.
 */
package classifieds.yalla.features.ad.page.callback

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.dialog.bottom_sheet.BottomSheetDialogController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AdPageCallBackFormController(
    presenter: AdPageCallBackFormPresenter,
    private val bundle: AdPageCallBackFormBundle,
    private val resStorage: ResourceStorage
) : BottomSheetDialogController(presenter, bundle), AdPageCallBackFormView {
    /**
     * Assigned only in inflateDialogView. Every view method below reads it, so calling one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var layout: AdPageCallBackFormLayout

    /**
     * The cast holds because the constructor only accepts an AdPageCallBackFormPresenter.
     */
    override fun setupPresenter() {
        (presenter as AdPageCallBackFormPresenter).setBundle(bundle)
    }

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        val context = inflater.context
        layout = AdPageCallBackFormLayout(context, resStorage)
        return layout
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        focusable = true
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        super.onBindDialogView(view, savedViewState)
        layout.toolbar.setOnNavigationClickListener { onBackPressed() }
        layout.apply {
            // Captured once so each inset pass adds to the original value instead of the already
            // padded one. For example, with a base of 16px and an inset of 48px, every pass yields
            // 64px rather than growing to 112px.
            val initPaddingBottom = paddingBottom
            // Lets children draw into the bottom padding that the insets add.
            clipToPadding = false
            requestApplyInsetsWhenAttached()
            // Keeps the initial bottom padding and adds the window insets to it
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                setPadding(paddingLeft, paddingTop, paddingRight, initPaddingBottom + insets.systemWindowInsetBottom)
                // Returning the insets unchanged leaves them unconsumed for other listeners.
                insets
            }
        }
        // Reads all three fields at click time in the order name, question, phone, which must
        // match the parameter order of onSendMessageClick.
        layout.submitBtn.setOnClickListener {
            (presenter as AdPageCallBackFormPresenter).onSendMessageClick(layout.nameView.inputText, layout.questionView.inputText, layout.phoneView.getPhone())
        }
    }

    /**
     * The toolbar close button and exit both come here. The method always dismisses and reports
     * back as handled.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun exit() {
        onBackPressed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closes the soft keyboard opened by the form fields once the dialog is gone.
        layout.hideKeyboard()
    }

    override fun setCompanyName(text: String) {
        layout.titleCell.setText(text)
    }

    override fun setProLabelVisibility(visible: Boolean) {
        layout.showProLabel = visible
    }

    override fun setQuestion(text: String) {
        layout.questionView.setText(text)
    }

    override fun setSubmitButtonEnable(enable: Boolean) {
        layout.submitBtn.isEnabled = enable
    }

    override fun setUserName(text: String) {
        layout.nameView.setText(text)
    }

    /**
     * The code is always applied. The arrow icon and tap handler are added only when several codes
     * exist, so a single-code country shows plain text with no action.
     */
    override fun setCountryCode(code: CountryPhoneCode, isMultiPhoneCode: Boolean) {
        layout.phoneView.setupCode(code)
        if (isMultiPhoneCode) {
            layout.phoneView.getTvCode().setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                loadTintedDrawable(layout.context, DrawableIds.ic_arrow_small, resolveColor(layout.context, ColorIds.primary_text)),
                null
            )
            // Captures this call's code, so the presenter receives the code that was shown when
            // the listener was set.
            layout.phoneView.getTvCode().setOnClickListener { (presenter as AdPageCallBackFormPresenter).onPhoneCodeClicked(code) }
        }
    }

    override fun setPhoneNumber(phone: String) {
        layout.phoneView.setText(phone)
    }

    override fun showPhoneHint(hint: String) {
        layout.phoneView.setEditTextHint(hint)
    }

    override fun showNameError(error: String) {
        layout.nameView.setError(error)
    }

    override fun hideNameError() {
        layout.nameView.clearMessage()
    }

    override fun showPhoneError(error: String) {
        layout.phoneView.setError(error)
    }

    override fun hidePhoneError() {
        layout.phoneView.clearMessage()
    }

    /**
     * Both flows turn each CharSequence into a String snapshot, and both need layout to exist.
     */
    override fun nameChanges(): Flow<String> = layout.nameView.textChanges().map { it.toString() }
    override fun phoneChanges(): Flow<String> = layout.phoneView.textChanges().map { it.toString() }
}
