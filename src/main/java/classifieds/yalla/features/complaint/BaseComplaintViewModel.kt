/*
 * Drives a complaint screen. On creation it loads reasons from the subclass, maps them into a list
 * flow and lets the user check one reason at a time. On report, the checked reason goes to the
 * subclass's availability check, its description is trimmed and checked against the reason's
 * length limits, and the subclass then submits it while a loading flag is raised. Success shows a
 * thank-you dialog and an API error shows an error dialog. Closing either dialog pops the screen
 * through result subscriptions made in onCreate and removed in onDestroy.
 */
package classifieds.yalla.features.complaint

import results.ResultHandler
import dispatchers.CoroutineDispatchers
import app.complaint.ComplaintReasonVM
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.Strings
import toast.Toaster
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import common.model.Identifiable
import app.complaint.ComplaintReason
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseComplaintViewModel(
    protected val coroutineDispatchers: CoroutineDispatchers,
    private val router: AppRouter,
    private val resultHandler: ResultHandler,
    private val resStorage: LocalizedResources,
    protected val mapper: ComplaintModelMapper,
    private val toaster: Toaster
) : BaseViewModel(), BackPressHandler {

    /**
     * True only while submitComplaintRequest runs; it is reset to false on both the success path
     * and the error path.
     */
    private val sendingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loadingFlow: StateFlow<Boolean> = sendingState

    /**
     * Turns true on the first reason click and is never reset here.
     */
    private val reasonSelectedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val reasonSelectedFlow: StateFlow<Boolean> = reasonSelectedState

    private val reasonItemsState: MutableStateFlow<List<Identifiable>> =
        MutableStateFlow(emptyList())
    val reasonItemsFlow: StateFlow<List<Identifiable>> = reasonItemsState

    val isLoading: StateFlow<Boolean> get() = loadingFlow

    private fun isTooLong(s: String, max: Int?): Boolean {
        if (max == null) {
            return false
        }
        // The upper bound is inclusive: with max 10, a 10-character text passes and an
        // 11-character one fails; a null max means no upper limit.
        return s.length > max
    }

    private fun isTooShort(s: String, min: Int?): Boolean {
        if (min == null) {
            return s.isEmpty()
        }
        // The empty check is what rejects "" even when min is 0. A null min only requires non-empty text.
        return s.isEmpty() || s.length < min
    }

    /**
     * Rebuilds the list on the background dispatcher, reading whatever list is current when it
     * runs.
     */
    private suspend fun reduceList(reason: ComplaintReasonVM): List<Identifiable> =
        withContext(coroutineDispatchers.background()) {
            replaceReasonInList(reasonItemsState.value, reason)
        }

    private fun replaceReasonInList(
        list: List<Identifiable>,
        item: Identifiable
    ): List<Identifiable> {
        // Every checked reason is unchecked first, so after the replacement only the passed item
        // can be checked; non-reason items pass through unchanged.
        var mutable = list
            .map { e ->
                if (e !is ComplaintReasonVM) {
                    e
                } else {
                    if (e.isChecked) e.copy(isChecked = false) else e
                }
            }.toMutableList()

        // Matches by id, not equality, so a reason whose checked flag differs still finds its
        // slot; if no id matches, the original list is returned and the unchecking above is
        // discarded.
        val index = mutable.indexOf(mutable.firstOrNull { it.id() == item.id() })
        if (index == -1) {
            return list
        }
        mutable[index] = item
        return mutable
    }

    private fun sendComplaint(description: String, reasonType: Int) {
        // exceptionsHandler sends anything thrown inside the block to onError.
        viewScope.launch {
            exceptionsHandler(
                block = {
                    sendingState.value = true
                    submitComplaintRequest(description, reasonType)
                    sendingState.value = false

                    showThankYouDialog()
                },
                onError = {
                    sendingState.value = false
                    RxErrorReporter.logThrowable(
                        it,
                        RxCrimeScene.capture()
                    )
                    if (it is BaseApiException) {
                        // Errors that are not API exceptions are only logged, with no dialog
                        // shown; the loading flag is still cleared above.
                        showErrorDialog(it.message)
                    }
                }
            )
        }
    }

    abstract suspend fun submitComplaintRequest(description: String, reasonType: Int): Any?

    abstract suspend fun checkReasonAvailable(reasonType: Int): Any?

    private fun showErrorDialog(message: String?) {
        router.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = ERROR_SERVICE,
                    message = message,
                    iconResId = DrawableIds.ic_warning,
                    okButtonTitle = resStorage.getString(Strings.ok),
                    isCancelable = false
                )
            )
        )
    }

    private fun showThankYouDialog() {
        router.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = THANK_YOU_DIALOG,
                    message = resStorage.getString(StringResources.complaint_thank_you_message),
                    iconResId = DrawableIds.ic_help,
                    okButtonTitle = resStorage.getString(Strings.ok),
                    isCancelable = false
                )
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribing here, before any send, ensures the dialog results are caught once the
        // dialogs appear.
        subscribeResults()

        presenterScope.launch {
            withContext(coroutineDispatchers.background()) {
                // The mapped list replaces the current one wholesale.
                reasonItemsState.value = mapper.mapAll(loadReasons())
            }
        }
    }

    override fun onDestroy() {
        unsubscribeResults()
        super.onDestroy()
    }

    private fun subscribeResults() {
        // Both dialogs are built non-cancelable, so their result is the only way out; either
        // result closes the complaint screen.
        resultHandler.subscribe(THANK_YOU_DIALOG) { onBackPressed() }
        resultHandler.subscribe(ERROR_SERVICE) { onBackPressed() }
    }

    private fun unsubscribeResults() {
        resultHandler.unsubscribe(THANK_YOU_DIALOG)
        resultHandler.unsubscribe(ERROR_SERVICE)
    }

    /**
     * When the reason needs no description, an empty string is sent whatever the user typed.
     */
    private fun validateAndSend(reason: ComplaintReasonVM) {
        val description = if (reason.isDescriptionRequired) {
            val trimmed = reason.description.trimWhitespace()
            when {
                // The short check runs before the long one: with min 5 and max 100, "  hi  " trims
                // to "hi" (length 2), shows the too-short toast and sends nothing.
                isTooShort(trimmed, reason.minDescriptionLength) -> {
                    toaster.showMessage(resStorage.getString(StringResources.ad_complaint_too_short_description_error))
                    return
                }

                isTooLong(trimmed, reason.maxDescriptionLength) -> {
                    toaster.showMessage(resStorage.getString(StringResources.ad_complaint_too_long_description_error))
                    return
                }

                else -> {
                    trimmed
                }
            }
        } else {
            ""
        }
        sendComplaint(description, reason.type)
    }

    // Strips characters up to and including the space character from both ends.
    private fun String.trimWhitespace(): String {
        var startIndex = 0
        var endIndex = this.length - 1
        var startFound = false

        // The first phase advances startIndex past leading matches, then the second moves endIndex
        // down past trailing ones; for " ab " this ends with start 1 and end 2, giving "ab". For
        // all-blank text, startIndex passes endIndex and the result is empty.
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            val match = this[index] <= ' '
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!match)
                    break
                endIndex--
            }
        }

        // subSequence takes an exclusive end, hence endIndex + 1.
        return this.subSequence(startIndex, endIndex + 1).toString()
    }

    abstract fun loadReasons(): List<ComplaintReason>

    fun onReasonClick(reason: ComplaintReasonVM) {
        viewScope.launch {
            reasonItemsState.value = reduceList(reason)
            reasonSelectedState.value = true
        }
    }

    fun onReportClick() {
        viewScope.launch {
            // Only the first checked reason is used; if none is checked, the click does nothing.
            reasonItemsState.value.filterIsInstance<ComplaintReasonVM>().firstOrNull { it.isChecked }
                ?.let { verifiedReason ->
                    checkReasonAvailable(verifiedReason.type)
                    validateAndSend(verifiedReason)
                }
        }
    }

    override fun onBackPressed(): Boolean {
        // Always reports the back press as handled.
        router.popScreen()
        return true
    }

    companion object {
        /**
         * These request codes tell the two dialogs' results apart in the result subscriptions.
         */
        private const val ERROR_SERVICE = 288
        private const val THANK_YOU_DIALOG = 201
    }
}
