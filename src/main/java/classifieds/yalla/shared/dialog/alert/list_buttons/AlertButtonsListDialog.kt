/*
 * Builds an alert dialog that shows an optional icon, title and message above a list of buttons
 * from its bundle, and forwards each button press to its presenter. inflateDialogView creates the
 * layout and onBindDialogView fills it, so binding relies on inflation having run first;
 * setupPresenter hands the same bundle to the presenter.
 */
package classifieds.yalla.shared.dialog.alert.list_buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.conductor.ConductorView
import classifieds.yalla.shared.dialog.alert.AlertDialog
import classifieds.yalla.shared.setShadowBackground

class AlertButtonsListDialog(presenter: AlertButtonsListPresenter, private val bundle: AlertButtonsListDialogBundle) :
    AlertDialog(presenter, bundle), ConductorView {

    /**
     * Set only in inflateDialogView; because it is lateinit, touching it before inflation throws.
     */
    private lateinit var layout: AlertButtonsListDialogLayout

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        layout = AlertButtonsListDialogLayout(inflater.context).apply {
            fitsSystemWindows = true
            setShadowBackground(shadowDrawable)
            setPadding(
                backgroundPaddings.left,
                backgroundPaddings.top,
                backgroundPaddings.right,
                backgroundPaddings.bottom
            )
            // The dialog takes the layout's maxWidth as its width and grows in height to fit its
            // content.
            layoutParams = ViewGroup.MarginLayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return layout
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        layout.apply {
            setCloseButton(bundle.showCloseButton) { onCloseClicked(it) }
            // A null icon, message or title leaves whatever the layout already shows in that
            // place.
            bundle.iconResId?.let { icon = it }
            bundle.message?.let { messageTextViewCell.setText(it) }
            bundle.title?.let { titleTextViewCell.setText(it) }
            // The dialog dismisses before the presenter gets the button, so every button press
            // closes it unless the bundle asks to stay open.
            setOnButtonClickListener { button: AlertButtonList ->
                if (bundle.dismissOnResult) dismiss()
                (presenter as AlertButtonsListPresenter).onButtonClick(button)
            }
            setButtons(bundle.buttons)
        }
    }

    private fun onCloseClicked(view: View) = dismiss()

    override fun setupPresenter() {
        (presenter as AlertButtonsListPresenter).bind(bundle)
    }
}
