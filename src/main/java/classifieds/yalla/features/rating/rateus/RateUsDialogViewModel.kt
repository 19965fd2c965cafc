/*
 * Runs the rate-us dialog: a required five-star rating and a required feedback text field, built
 * on the shared rating dialog view model, which calls these overrides. Back, remind-later,
 * after-feedback and submit each start the rate-us submit use case in the app scope. Back,
 * remind-later and feedback sending also record an analytics event. Submitting sends the comment
 * and score to the CSAT repository, posts the score under the bundle's request code, and closes
 * the screen. setBundle must run before submit.
 */
package classifieds.yalla.features.rating.rateus

import app.blocks.RatingItemVM
import app.blocks.RatingParamVM
import app.ratingprompt.options.SurveyOption
import app.resources4.StringResources
import app.csat.CsatRepository
import app.scope.AppCoroutineScope
import dispatchers.CoroutineDispatchers
import classifieds.yalla.app.DisplayInfo
import results.ResultHandler
import classifieds.yalla.features.rating.RatingDialogViewModel
import rating.RatingResult
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.rating.rate_us.domain.use_case.RateUsSubmitUseCase
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.launch

/**
 * Stars 1 and 5 carry the "terrible" and "excellent" tips. Feedback must be 20 to 1000 characters,
 * and the dialog starts in the rate option state.
 */
internal class RateUsDialogViewModel(
    private val router : AppRouter,
    private val commonAnalytics: CommonAnalytics,
    private val disableRateUsRatingUseCase: RateUsSubmitUseCase,
    private val sendRatingFeedbackUseCase: CsatRepository,
    private val resultHandler: ResultHandler,
    private val appScope: AppCoroutineScope,
    resStorage: LocalizedResources,
    coroutineDispatchers: CoroutineDispatchers,
) : RatingDialogViewModel(
    router,
    coroutineDispatchers,
    ratingVm = RatingParamVM(
        id = "RatingParamVM",
        blockType = BlockType.Stars,
        blockKind = BlockKind.Action,
        items = listOf(
            RatingItemVM(
                value = 1,
                starType = true,
                tip = resStorage.getString(StringResources.modal_rating__terrible),
            ),
            RatingItemVM(value = 2, starType = true),
            RatingItemVM(value = 3, starType = true),
            RatingItemVM(value = 4, starType = true),
            RatingItemVM(value = 5, starType = true, tip = resStorage.getString(StringResources.modal_rating__excellent))
        ),
        isRequired = true,
        messageError = "",
        selected = null,
        isDepends = false,
    ),
    feedbackInputVm = InputVM(
        id = "FeedbackInputVM",
        placeholder = resStorage.getString(StringResources.rate_us_hint_feedback),
        subLabel = "",
        isError = false,
        value = "",
        maxLength = 1000,
        minLength = 20,
        isRequired = true,
        blockKind = BlockKind.Input,
        blockType = BlockType.StringType,
        keyboardActionType = KeyboardActionType.Done,
        errorText = resStorage.getString(StringResources.negative_feedback_empty_error),
    ),
    ratingState = SurveyOption.RateOption
) {
    private companion object

    // Stays uninitialised until setBundle is called. Reading it earlier, as submitRatingRequest
    // does, throws UninitializedPropertyAccessException.
    @set:JvmName("assignBundle")
    private lateinit var bundle: RatingBundle

    init {
        // The shown flag is set globally as soon as the view model is built, even if the dialog is
        // then dismissed.
        DisplayInfo.setRatingDialogShown(true)
    }

    override fun onCreate() {
        commonAnalytics.trackRateUsScreen()
    }

    // Fire-and-forget in the application scope.
    private suspend fun disableRateDialog() {
        // The launch returns at once and the work is not awaited. The submit can outlive this view
        // model, and its failures do not reach the caller.
        appScope.launch {
            disableRateUsRatingUseCase.submit()
        }
    }

    override fun shouldShowStoreReview(rate: Int): Boolean {
        // A rating of 3 returns true, while 4 or 5 returns false.
        return rate < 4
    }

    override suspend fun prepareBack() {
        commonAnalytics.trackFeedback("home", "cancel")
        disableRateDialog()
    }

    override suspend fun afterFeedback() {
        disableRateDialog()
    }

    override fun showStoreReview() {
        // Switches the dialog to the feedback form and marks the feedback as invalid until the
        // user fills it in again.
        ratingState.value = SurveyOption.FeedbackOption
        feedbackValidState.value = false
    }

    override suspend fun submitRatingRequest() {
        // Feedback is sent before the result is posted and the screen exits. If sending throws, no
        // result is posted.
        sendFeedbackRequest()
        disableRateDialog()

        // selected!! assumes a star was chosen and throws if none was. Two stars post
        // RatingResult(2).
        resultHandler.sendResult(bundle.requestCode, RatingResult(ratingVmState.value.selected!!.value))
        router.exit()
    }

    override suspend fun dismissRating() {
        commonAnalytics.trackFeedback("home", "remind_later")
        disableRateDialog()
    }

    override suspend fun sendFeedbackRequest() {
        // Sends the typed comment and the selected star value. Product and feature are empty, and
        // the source and type are fixed.
        sendRatingFeedbackUseCase.sendFeedback(
            comment = feedbackInputState.value.value,
            score = ratingVmState.value.selected!!.value,
            product = "",
            feature = "",
            source = "app_all",
            type = "CSAT",
            eventDetails = emptyMap()
        )
        // The send event is tracked only after sendFeedback returns without throwing.
        commonAnalytics.trackFeedback("home", "send")
    }

    fun setBundle(bundle: RatingBundle){
        // RateUsDialogController calls this in setupViewModel, after the base setup.
        this.bundle = bundle
    }
}
