/*
 * Drives the NPS dialog. It builds a 0–10 slider and a free-text feedback field, and passes both
 * to RatingDialogViewModel with the NPS survey state. Submitting a rating and asking for a store
 * review both do the same thing: they switch to the bad-rating option and mark the feedback as
 * invalid. Going back, dismissing and sending feedback each reschedule the NPS prompt. Sending
 * also posts the text and the chosen score to the CSAT repository.
 */
package classifieds.yalla.features.rating.nps

import app.blocks.RatingItemVM
import app.blocks.RatingParamVM
import app.csat.CsatRepository
import app.ratingprompt.options.SurveyOption
import app.resources4.StringResources
import classifieds.yalla.app.DisplayInfo
import nps.ScheduleNpsRatingUseCase
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.rating.RatingDialogViewModel
import classifieds.yalla.features.rating.bundle.RatingBundle
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter

/**
 * Each slider step maps score n to stepValue n/10, so 7 sits at 0.7f, and only the end steps 0 and
 * 10 carry tip text.
 */
class NPSRateViewModel(
        private val scheduleNpsRatingUseCase: ScheduleNpsRatingUseCase,
        private val sendRatingFeedbackUseCase: CsatRepository,
        stringStorage: LocalizedResources,
        router: AppRouter,
        coroutineDispatchers: CoroutineDispatchers
) : RatingDialogViewModel(
        router = router,
        coroutineDispatchers = coroutineDispatchers,
        ratingVm = RatingParamVM(
                "RatingParamVM",
                BlockType.Number10,
                BlockKind.Slider,
                listOf(
                        RatingItemVM(tip = stringStorage.getString(StringResources.nps_very_unlikely), value = 0, stepValue = 0.0f),
                        RatingItemVM(value = 1, stepValue = 0.1f),
                        RatingItemVM(value = 2, stepValue = 0.2f),
                        RatingItemVM(value = 3, stepValue = 0.3f),
                        RatingItemVM(value = 4, stepValue = 0.4f),
                        RatingItemVM(value = 5, stepValue = 0.5f),
                        RatingItemVM(value = 6, stepValue = 0.6f),
                        RatingItemVM(value = 7, stepValue = 0.7f),
                        RatingItemVM(value = 8, stepValue = 0.8f),
                        RatingItemVM(value = 9, stepValue = 0.9f),
                        RatingItemVM(tip = stringStorage.getString(StringResources.nps_very_likely), value = 10, stepValue = 1.0f)
                ),
                true,
                "",
                null,
                false
        ),
        feedbackInputVm = InputVM(
                "FeedbackInputVM",
                stringStorage.getString(StringResources.nps_tell_us_more),
                "",
                false,
                "",
                1000,
                20,
                true,
                BlockKind.Input,
                BlockType.StringType,
                KeyboardActionType.Done
        ),
        ratingState = SurveyOption.NpsRateOption
) {

    // Assigned by NPSRateDialogController.setupViewModel.
    lateinit var bundle: RatingBundle

    init {
        DisplayInfo.setShowOldAl(true)
    }

    // Scores 0 through 8 count as low: 8 gives true, while 9 and 10 give false.
    override fun shouldShowStoreReview(rating: Int): Boolean = rating < 9

    // Leaving with back still reschedules the prompt.
    override suspend fun prepareBack() {
        scheduleNpsRatingUseCase.schedule()
    }

    // Opens no store review and only moves the dialog to the bad-rating option with feedback
    // marked invalid.
    override fun showStoreReview() {
        ratingState.value = SurveyOption.BadRatingOption
        feedbackValidState.value = false
    }

    // Makes no network call and leaves the dialog in the same state that showStoreReview sets.
    override suspend fun submitRatingRequest() {
        ratingState.value = SurveyOption.BadRatingOption
        feedbackValidState.value = false
    }

    override suspend fun dismissRating() {
        scheduleNpsRatingUseCase.schedule()
    }

    // The prompt is rescheduled before sending, so the new schedule is already set even if the
    // send fails.
    override suspend fun sendFeedbackRequest() {
        scheduleNpsRatingUseCase.schedule()
        val feedbackValue = feedbackInputState.value.value
        // The non-null assertion throws if no score is selected, so this runs safely only after
        // the user has picked one.
        val rating = ratingVmState.value.selected!!.value
        // The other arguments are fixed literals, so every NPS feedback sends the same context
        // strings and an empty map.
        sendRatingFeedbackUseCase.sendFeedback(
                feedbackValue,
                rating,
                "Ad creation",
                "",
                "app_seller",
                "NPS",
                emptyMap()
        )
    }

    private companion object

}
