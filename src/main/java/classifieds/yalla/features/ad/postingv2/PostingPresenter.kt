/*
 * Base presenter for posting screens that opens the exit and retry dialogs through the router and
 * reacts to their answers through the result handler. A back press hides the keyboard and opens a
 * yes/no confirm-exit dialog under a request code the subclass supplies; a positive answer calls
 * exitEdit, which pops the screen by default. The info dialog uses request code 315, and a
 * positive answer calls onRetry. The exit subscription lasts from onCreate to onDestroy, while the
 * retry one lasts only while a view is attached.
 */
package classifieds.yalla.features.ad.postingv2

import results.ResultHandler
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult

abstract class PostingPresenter<V : PostingView>(
    protected val resultHandler: ResultHandler,
    val router: AppRouter,
    val resStorage: LocalizedResources
) : BasePresenter<V>(), BackPressHandler {

    /**
     * Must return the same code on every call, because it is used to subscribe, unsubscribe and
     * build the dialog.
     */
    abstract fun getConfirmExitDialogRequestCodes(): Int

    abstract fun onRetry()

    override fun onAttachView(view: V) {
        super.onAttachView(view)
        // 315 is the request code of the info dialog with the retry button
        resultHandler.subscribe(315) {
            if ((it as AlertDialogResult).status) onRetry()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Unlike code 315, this stays subscribed for the presenter's whole life, not just while a
        // view is attached.
        resultHandler.subscribe(getConfirmExitDialogRequestCodes()) {
            if ((it as AlertDialogResult).status) exitEdit()
        }
    }

    override fun onDetachView() {
        super.onDetachView()
        resultHandler.unsubscribe(315)
    }

    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unsubscribe(getConfirmExitDialogRequestCodes())
    }

    /**
     * Always consumes the press; leaving waits for a positive answer in the dialog.
     */
    override fun onBackPressed(): Boolean {
        view?.hideKeyboard()
        showConfirmExitDialog()
        return true
    }

    /**
     * withSaving is unused here and is left to overrides.
     */
    open fun exitEdit(withSaving: Boolean = false) {
        router.popScreen()
    }

    protected fun showConfirmExitDialog() {
        val alertDialogBundle = AlertDialogBundle(getConfirmExitDialogRequestCodes(), null, resStorage.getString(StringResources.posting_confirm_exit),
                null, DrawableIds.ic_warning, null, resStorage.getString(StringResources.all_dialog_yes), null, resStorage.getString(
            StringResources.all_dialog_no), null, false)
        router.navigateToScreen(AlertDialogScreen(alertDialogBundle))
    }

    fun showProgressDialog() {
        router.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading)))
    }

    fun showInfoAlertDialog(message: String) {
        // Only the retry label is set. Code 315 routes the answer to the subscription made in
        // onAttachView.
        val alertDialogBundle = AlertDialogBundle(315, null, message,
                null, DrawableIds.ic_warning, resStorage.getString(
            StringResources.all_retry), null, null, null, null, false)
        router.navigateToScreen(AlertDialogScreen(alertDialogBundle))
    }
}
