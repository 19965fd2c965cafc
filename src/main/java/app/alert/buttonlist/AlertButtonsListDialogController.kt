/*
 * Shows an alert dialog whose buttons, icon, title and message come from the bundle, and passes
 * the tapped button to the presenter. inflateDialogView builds the layout and stores it in the
 * lateinit field, and onBindDialogView then fills it, so inflation must come first. setupPresenter
 * gives the presenter the same bundle, which must happen before any button click reaches
 * onButtonSelected.
 */
package app.alert.buttonlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.dialog.alert.BaseDialogController
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogLayout
import classifieds.yalla.shared.widgets.text

class AlertButtonsListDialogController(
    presenter: AlertButtonsListPresenter,
    private val bundle: AlertButtonsListDialogBundle
) : BaseDialogController(presenter, bundle), ViewMarker {
    /**
     * Set only in inflateDialogView; reading it before then throws, because it is lateinit.
     */
    private lateinit var layout: AlertButtonsListDialogLayout

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        layout = AlertButtonsListDialogLayout(inflater.context).apply {
            fitsSystemWindows = true
            setBackgroundDrawable(shadowDrawable)
            setPadding(
                backgroundPaddings.left,
                backgroundPaddings.top,
                backgroundPaddings.right,
                backgroundPaddings.bottom
            )

            // Width is fixed at the layout's maxWidth, while the height follows the content.
            layoutParams = ViewGroup.MarginLayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return layout
    }

    override fun onBindDialogView(dialogView: View, savedViewState: Bundle?) {
        // Tapping close only dismisses the dialog and sends no result.
        layout.showCloseButton(bundle.showCloseButton) { onCloseClicked() }

        // A null icon, message or title leaves that part of the layout untouched.
        bundle.iconResId?.let { layout.setIcon(it) }
        bundle.message?.let { layout.messageTextViewCell.text = it }
        bundle.title?.let { layout.titleTextViewCell.text = it }

        layout.setOnButtonClickListener { handleButtonClick(it) }

        layout.setButtons(bundle.buttons)
    }

    override fun setupPresenter() {
        (presenter as AlertButtonsListPresenter).setBundle(bundle)
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun handleButtonClick(buttonLabel: AlertButtonList) {
        // When dismissOnResult is false the dialog stays open, so every further tap reports
        // another result.
        if (bundle.dismissOnResult) dismiss()
        (presenter as AlertButtonsListPresenter).onButtonSelected(buttonLabel)
    }
}
