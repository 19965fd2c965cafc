/*
 * Dialog controller for the campaign warning. It builds a CampaignFreeWarningDialogView and
 * exposes setters that the presenter calls to fill in the title, icon, message and three button
 * labels. Before the view is attached, setupPresenter passes the bundle to the presenter. Clicking
 * the close button only dismisses the dialog. Clicking any of the other three buttons dismisses
 * the dialog and then reports the ButtonType to the presenter, which posts it as a screen result.
 */
package app.ppv.warning

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.dialog.warning.ButtonType
import classifieds.yalla.features.payment.ppv.dialog.warning.CampaignFreeWarningBundle
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignFreeWarningDialogView
import classifieds.yalla.shared.dialog.alert.BaseDialogController
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGone

class CampaignFreeWarningDialog(
    private val bundle: CampaignFreeWarningBundle,
    presenter: CampaignFreeWarningPresenter
) : BaseDialogController(presenter, bundle), CampaignFreeWarningView {
    private lateinit var layout: CampaignFreeWarningDialogView

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The dialog can be cancelled, so it may also close without any ButtonType being reported.
        isCancelable = true
    }

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        val context = inflater.context
        layout = CampaignFreeWarningDialogView(context).apply {
            fitsSystemWindows = true
            // The padding matches backgroundPaddings, so the content is inset by the same amounts
            // as the shadow background.
            setBackgroundCompat(shadowDrawable)
            setPadding(
                backgroundPaddings.left,
                backgroundPaddings.top,
                backgroundPaddings.right,
                backgroundPaddings.bottom
            )
            // The width is capped at the base controller's maxWidth, and the height wraps the
            // content.
            layoutParams = ViewGroup.MarginLayoutParams(this@CampaignFreeWarningDialog.maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return layout
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        layout.apply {
            setCloseButton(true, View.OnClickListener { onCloseClick(it) })
            topPositiveButton.setOnClickListener {  onTopPositiveClick(it) }
            middlePositiveButton.setOnClickListener { onMiddlePositiveClick(it) }
            negativeButton.setOnClickListener { onNegativeClick(it) }
        }

    }

    override fun setTitle(title: CharSequence) {
        layout.setTitle(title)
    }

    override fun showIcon(iconRes: Int) {
        val context = layout.context
        layout.setDrawable(context.loadDrawable(iconRes))
    }

    override fun showMessage(description: CharSequence) {
        layout.setDescription(description)
    }

    /**
     * Sets the top positive button's label; the presenter passes the primary action text here.
     */
    override fun showDescription(positiveButton: CharSequence) {
        layout.topPositiveButton.text = positiveButton
    }

    /**
     * Sets the label of the middle positive button.
     */
    override fun showSubtitle(middleButton: CharSequence) {
        layout.middlePositiveButton.text = middleButton
    }

    /**
     * Sets the label of the negative button.
     */
    override fun showButtonText(negativeButton: CharSequence) {
        layout.negativeButton.text = negativeButton
    }

    /**
     * Affects only the middle positive button, through setVisibleOrGone; the presenter passes true
     * only in the paid-posting branch.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        layout.middlePositiveButton.setVisibleOrGone(enabled)
    }

    override fun setupPresenter() {
        // Hands the bundle to the presenter, because its bindView and onButtonClicked read a
        // lateinit bundle and would fail if it had not been set.
        super.setupPresenter()
        (presenter as CampaignFreeWarningPresenter).setBundle(bundle)
    }

    /**
     * Only dismisses the dialog; unlike the other buttons, it sets no screen result.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onTopPositiveClick(view: View) {
        dismiss()
        (presenter as CampaignFreeWarningPresenter).onButtonClicked(ButtonType.TOP_POSITIVE)
    }

    private fun onMiddlePositiveClick(view: View) {
        dismiss()
        (presenter as CampaignFreeWarningPresenter).onButtonClicked(ButtonType.MIDDLE_POSITIVE)
    }

    private fun onNegativeClick(view: View) {
        dismiss()
        (presenter as CampaignFreeWarningPresenter).onButtonClicked(ButtonType.NEGATIVE)
    }
}
