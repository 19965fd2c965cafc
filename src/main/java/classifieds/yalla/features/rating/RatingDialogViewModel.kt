/*
 * Drives a rating dialog through its SurveyOption stages. Constructor arguments seed mutable state
 * flows, and the UI reads them through read-only StateFlow views. The primary button dispatches on
 * the current stage: a rating either opens a store review or submits the score, a comment sends
 * feedback, and OK leaves the screen. Subclasses supply the requests, navigation preparation and
 * store-review rule. This class manages the loading flag, feedback validation and the switch to
 * OkOption. All work runs in viewScope, and the feedback request runs on the background
 * dispatcher.
 */
package classifieds.yalla.features.rating

import app.blocks.RatingParamVM
import app.ratingprompt.options.SurveyOption
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.utils.HtmlUtils
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class RatingDialogViewModel(
    private val router: AppRouter,
    private val coroutineDispatchers: CoroutineDispatchers,
    ratingVm: RatingParamVM,
    feedbackInputVm: InputVM,
    ratingState: SurveyOption
) : BaseViewModel() {

    protected val ratingVmState = MutableStateFlow(ratingVm)
    protected val feedbackInputState = MutableStateFlow(feedbackInputVm)
    protected val ratingState = MutableStateFlow(ratingState)
    protected val loadingState = MutableStateFlow(false)
    protected val feedbackValidState = MutableStateFlow(false)

    val ratingStateFlow: StateFlow<SurveyOption> = this.ratingState
    val ratingVmFlow: StateFlow<RatingParamVM> = ratingVmState
    val feedbackInputFlow: StateFlow<InputVM> = feedbackInputState
    private val loadingFlow: StateFlow<Boolean> = loadingState
    val feedbackValidFlow: StateFlow<Boolean> = feedbackValidState

    val isLoading: StateFlow<Boolean> get() = loadingFlow

    /**
     * Raises the loading flag around the background request. It moves to OkOption only when the
     * first block finishes. The second block clears loading, logs and still calls afterFeedback,
     * but it leaves the stage unchanged.
     */
    private fun sendFeedback() {
        viewScope.launch {
            exceptionsHandler(
                {
                    loadingState.value = true
                    withContext(coroutineDispatchers.background()) {
                        sendFeedbackRequest()
                    }
                    loadingState.value = false
                    ratingState.value = SurveyOption.OkOption
                    afterFeedback()
                },
                {
                    loadingState.value = false
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                    afterFeedback()
                }
            )
        }
    }

    private fun submitRating() {
        viewScope.launch {
            // Requires a selected rating. The selected!! throws if none was chosen, so
            // onOnRatingBarClick must run before this stage.
            ratingVmState.value.selected!!.value.let { score ->
                if (shouldShowStoreReview(score)) {
                    showStoreReview()
                } else {
                    submitRatingRequest()
                }
            }
        }
    }

    private fun filterSpaces(s: String) =
        HtmlUtils.getFilteredSpaceString(HtmlUtils.trimWhitespace(s))

    fun onInputChanged(inputVm: InputVM) {
        val newValue = filterSpaces(inputVm.value)
        // Validates against the stored state's minLength, which must be non-null, not against the
        // incoming one. For example, with minLength 10, a filtered value of length 4 sets isError.
        // It then shows errorMinLength, or an empty string if that is null.
        val isErrorMinLengthEnabled = newValue.length < feedbackInputState.value.minLength!!
        val errorMinLength = if (isErrorMinLengthEnabled) inputVm.errorMinLength ?: "" else ""
        feedbackInputState.value = inputVm.copy(
            isError = isErrorMinLengthEnabled,
            value = newValue,
            errorMinLength = errorMinLength
        )
        feedbackValidState.value = !isErrorMinLengthEnabled
    }

    fun onOnRatingBarClick(ratingVm: RatingParamVM) {
        // Taps are ignored while a feedback request is loading. Any selection then marks the form
        // valid.
        if (!loadingState.value) {
            viewScope.launch {
                ratingVmState.value =
                    ratingVmState.value.copy(selected = ratingVm.selected)
                feedbackValidState.value = true
            }
        }
    }

    fun onPrimaryButtonClick() {
        when (ratingState.value) {
            is SurveyOption.RatingOption -> {
                submitRating()
            }
            is SurveyOption.CommentOption -> {
                sendFeedback()
            }
            is SurveyOption.OkOption -> {
                back()
            }
        }
    }

    /**
     * Skipping still runs the subclass dismissal first. It then jumps straight to OkOption with
     * the button enabled.
     */
    fun onSecondaryButtonClick() {
        viewScope.launch {
            dismissRating()
            ratingState.value = SurveyOption.OkOption
            feedbackValidState.value = true
        }
    }

    /**
     * prepareBack finishes before router.exit, so subclass cleanup happens while the screen is
     * still open.
     */
    fun back() {
        viewScope.launch {
            prepareBack()
            router.exit()
        }
    }

    /**
     * Receives the selected score and chooses between showStoreReview and submitRatingRequest.
     */
    protected abstract fun shouldShowStoreReview(rating: Int): Boolean
    protected abstract suspend fun prepareBack()
    protected abstract fun showStoreReview()
    protected abstract suspend fun submitRatingRequest()
    protected abstract suspend fun dismissRating()
    protected abstract suspend fun sendFeedbackRequest()
    /**
     * Runs after both success and failure of sendFeedback. It does nothing by default.
     */
    protected open suspend fun afterFeedback() {}
}
