/*
 * Builds and binds a simple alert dialog from an AlertDialogBundle. inflateDialogView creates the
 * AlertDialogLayout and keeps it, onBindDialogView fills in its title, message, icon and buttons
 * from the bundle, and setupPresenter gives the same bundle to the AlertDialogPresenter. Every
 * button click dismisses the dialog first and then asks the presenter to send the matching result.
 * Inflation must therefore come before binding, and setupPresenter must run before any click.
 */
package classifieds.yalla.shared.dialog.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.setBackgroundDrawable

class AlertDialogController(
    presenter: AlertDialogPresenter,
    bundle: AlertDialogBundle
) : BaseDialogController(presenter, bundle), ViewMarker {
    private val bundle: AlertDialogBundle = bundle
    /**
     * Only inflateDialogView sets this, and onBindDialogView reads it. Binding before inflation
     * throws, because the lateinit property is still uninitialized.
     */
    private lateinit var layout: AlertDialogLayout

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        val context = inflater.context
        val layout = AlertDialogLayout(context)
        layout.setFitsSystemWindows(true)
        setBackgroundDrawable(layout, shadowDrawable)
        layout.setPadding(
            backgroundPaddings.left,
            backgroundPaddings.top,
            backgroundPaddings.right,
            backgroundPaddings.bottom
        )
        // The width is capped at the inherited maxWidth value, while the height wraps whatever
        // AlertDialogLayout.onMeasure computes.
        layout.setLayoutParams(ViewGroup.MarginLayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.layout = layout
        return layout
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        layout.verticalButtons = bundle.verticalButtons
        isCancelable = bundle.isCancelable
        layout.setCloseButton(bundle.showCloseButton, View.OnClickListener { view ->
            onCloseClicked(
                this,
                view
            )
        })
        // A null field in the bundle leaves that part unset. The layout only creates a button when
        // its title is present.
        if (bundle.iconResId != null) {
            layout.setIcon(bundle.iconResId)
        }
        if (bundle.message != null) {
            layout.messageTextViewCell.setText(bundle.message)
        }
        if (bundle.title != null) {
            layout.titleTextViewCell.setText(bundle.title)
        }
        if (bundle.noButtonTitle != null) {
            layout.setNoButtonText(bundle.noButtonStyle, bundle.noButtonTitle, View.OnClickListener { view ->
                onNoClicked(
                    this,
                    view
                )
            })
        }
        if (bundle.yesButtonTitle != null) {
            layout.setYesButtonText(
                bundle.yesButtonStyle,
                bundle.yesButtonTitle,
                View.OnClickListener { view -> onYesClicked(this, view) })
        }
        if (bundle.okButtonTitle != null) {
            // This listener is an object expression, so the controller has to be reached through
            // this@AlertDialogController. In the lambdas above, this already refers to the
            // controller.
            layout.setOkButtonText(bundle.okButtonTitle, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onOkClicked(this@AlertDialogController, v)
                }
            })
        }
    }

    override fun setupPresenter() {
        (presenter as AlertDialogPresenter).setBundle(bundle)
    }

    companion object {
        /**
         * Each handler dismisses before it reports. Close and no report a false status through the
         * presenter, while ok and yes report a true one.
         */
        private fun onCloseClicked(controller: AlertDialogController, view: View?) {
            controller.dismiss()
            (controller.presenter as AlertDialogPresenter).sendCloseResult()
        }

        private fun onNoClicked(controller: AlertDialogController, view: View?) {
            controller.dismiss()
            (controller.presenter as AlertDialogPresenter).sendNoResult()
        }

        private fun onOkClicked(controller: AlertDialogController, view: View?) {
            controller.dismiss()
            (controller.presenter as AlertDialogPresenter).sendOkResult()
        }

        private fun onYesClicked(controller: AlertDialogController, view: View?) {
            controller.dismiss()
            (controller.presenter as AlertDialogPresenter).sendYesResult()
        }
    }
}
