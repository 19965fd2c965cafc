/*
 * Shows a cancelable dialog whose close and submit buttons both dismiss it and make
 * ActiveBusinessPresenter publish the activation result. onDismiss also asks the presenter to
 * publish it. The view is built in inflateDialogView, and its buttons are wired in
 * onBindDialogView, which relies on the layout already existing.
 */
package activebusiness

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.profile.my.business.dialog.layout.ActiveBusinessDialogLayout
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.dialog.alert.BaseDialogController
import classifieds.yalla.shared.setBackgroundDrawable

class ActiveBusinessDialog(presenter: ActiveBusinessPresenter, private val resStorage: ResourceStorage) :
        BaseDialogController(presenter, null), ViewMarker {

    /**
     * Assigned in inflateDialogView; because it is lateinit, reading it before that call throws.
     */
    private lateinit var layout: ActiveBusinessDialogLayout

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        (presenter as ActiveBusinessPresenter).sendActivationResult()
        super.onDismiss(dialog)
    }

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        layout = ActiveBusinessDialogLayout(inflater.context, resStorage)
        layout.fitsSystemWindows = true
        setBackgroundDrawable(layout, shadowDrawable)
        // Insets the content by the base class's background paddings, which are applied together
        // with the shadow drawable set just above.
        layout.setPadding(backgroundPaddings.left, backgroundPaddings.top, backgroundPaddings.right, backgroundPaddings.bottom)
        layout.layoutParams = ViewGroup.MarginLayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        return layout
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        layout.closeBtn.setOnClickListener(this::onCloseClicked)
        layout.submitButton.setOnClickListener(this::onSubmitClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        (presenter as ActiveBusinessPresenter).sendActivationResult()
    }

    private fun onSubmitClicked(view: View) {
        dismiss()
        (presenter as ActiveBusinessPresenter).sendActivationResult()
    }
}
