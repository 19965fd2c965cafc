/*
 * Holds the CSAT dialog state as StateFlows that the sheet collects: the loaded feed model, the
 * text input, the selected score, the sent flag and the loading flag. bind must run first because
 * bundle is lateinit, and loadModel, dismiss and sendFeedback all read it. sendFeedback builds
 * event details from the filter's query map plus fixed and optional keys, sends the comment and
 * score on the dispatcher context, and tracks the score. Only then does it mark the dialog as
 * sent; errors are reported, and the loading flag covers the attempt.
 */
package classifieds.yalla.features.csat.presentation.dialog

import app.csat.CsatRepository
import dispatchers.CoroutineDispatchers
import app.analytics.csat.CsatAnalyticsTracker
import csat.CsatFeed
import results.ResultHandler
import classifieds.yalla.features.csat.domain.CsatModelFactory
import classifieds.yalla.features.csat.presentation.model.CsatType
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.rating.csat.domain.use_case.CsatHistoryUseCase
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.executeSafely
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportError
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.lalafo.R.string as AppStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CsatDialogViewModel(
    private val createCsatFeedModelUseCase: CsatModelFactory,
    private val sendCsatFeedbackUseCase: CsatRepository,
    private val increaseCsatCounterUseCase: CsatHistoryUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val analytics: CsatAnalyticsTracker,
    private val screenResultHandler: ResultHandler,
    private val stringResStorage: LocalizedResources,
) : BaseViewModel() {

    /**
     * Set only by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: CsatDialogBundle

    /**
     * A placeholder feed with no items and type DEFAULT, shown until loadModel replaces it.
     */
    private val modelFlow = MutableStateFlow(
        CsatFeed(
            items = emptyList(),
            type = CsatType.DEFAULT,
            source = "",
            product = "",
            feature = "",
            screen = "",
        ),
    )
    val model: StateFlow<CsatFeed> = modelFlow

    /**
     * Default input state. bind replaces the placeholder and title with strings for the bundle's
     * type. Text is limited to 200 characters, and the id is random for each view model instance.
     */
    private val inputFlow = MutableStateFlow(
        InputVM(
            id = RandomUtils.randomUuidHashCode().toString(),
            placeholder = stringResStorage.getString(AppStrings.csat_dialog_input_search_placeholder),
            value = "",
            isRequired = false,
            isError = false,
            maxLength = 200,
            subLabel = "",
            blockKind = BlockKind.Input,
            blockType = BlockType.TextArea,
            keyboardActionType = KeyboardActionType.Default,
            title = stringResStorage.getString(AppStrings.csat_dialog_input_search_title),
        ),
    )
    val input: StateFlow<InputVM> = inputFlow

    /**
     * Starts at 0 and is overwritten with bundle.selected when bind runs.
     */
    private val selectedFlow = MutableStateFlow(0)
    val selected: StateFlow<Int> = selectedFlow

    /**
     * Becomes true only after a successful send and score tracking, and nothing here sets it back
     * to false.
     */
    private val sentFlow = MutableStateFlow(false)
    val sent: StateFlow<Boolean> = sentFlow

    private val loadingFlow = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingFlow

    /**
     * The bundle is assigned before loadModel and trackView launch their coroutines, because both
     * read it.
     */
    fun bind(bundle: CsatDialogBundle) {
        this.bundle = bundle
        selectedFlow.value = bundle.selected
        loadModel()
        trackView()
        inputFlow.value = inputFlow.value.copy(
            placeholder = stringResStorage.getString(bundle.type.placeholderResId),
            title = stringResStorage.getString(bundle.type.inputTitleResId),
        )
    }

    /**
     * The coroutine replaces the whole model in one assignment once createModel returns.
     */
    private fun loadModel() {
        presenterScope.launch {
            modelFlow.value = createCsatFeedModelUseCase.createModel(
                type = bundle.type,
                source = bundle.source,
                product = bundle.product,
                feature = bundle.feature,
                screen = bundle.screen,
                fields = bundle.optFields,
            )
        }
    }

    /**
     * Calls the history use case's fetch once per bind in presenterScope, without waiting for it.
     */
    private fun trackView() {
        presenterScope.launch {
            increaseCsatCounterUseCase.fetch()
        }
    }

    fun setSelected(value: Int) {
        selectedFlow.value = value
    }

    /**
     * Reads bundle.requestCode, so it requires bind to have run.
     */
    fun dismiss() {
        // Reports the dismissal to the screen that opened the dialog, under the code it listens on
        screenResultHandler.postResult(bundle.requestCode, Unit)
    }

    /**
     * Replaces the whole input state with the copy the UI passes in.
     */
    fun updateInput(value: InputVM) {
        inputFlow.value = value
    }

    /**
     * Runs in viewScope. loadingFlow is set inside the guarded block and cleared in onCompleted,
     * and a failure is passed to reportError without setting sent.
     */
    fun sendFeedback() {
        viewScope.launch {
            executeSafely(block = {
                loadingFlow.value = true
                withContext(coroutineDispatchers.context) {
                    // The filter's query map is copied into a mutable map, so the fixed keys
                    // written next override same-named filter keys; for example, a filter entry
                    // "source" is replaced by bundle.source. Null optional fields are left out
                    // instead of being sent empty.
                    val params = (bundle.filter?.toQueryMap() ?: emptyMap()).toMutableMap().apply {
                        this["metric_type"] = "CSAT"
                        this["source"] = bundle.source
                        // The ad id goes through toLong() before being turned into text, so it is
                        // sent as an integer string.
                        bundle.optFields?.adId?.let { this["ad_id"] = it.toLong().toString() }
                        bundle.optFields?.categoryId?.let { this["category_id"] = it.toString() }
                        bundle.feed?.let { this["feed"] = it }
                        bundle.feedId?.let { this["feed_id"] = it }
                    }
                    // The comment and score are read from the flows at send time, so they reflect
                    // the latest edits and selection.
                    sendCsatFeedbackUseCase.sendFeedback(
                        comment = input.value.value,
                        score = selected.value,
                        product = bundle.product,
                        feature = bundle.feature,
                        source = bundle.source,
                        type = "CSAT",
                        eventDetails = params,
                    )
                }
                analytics.trackScore(
                    "feedback",
                    bundle.feed,
                    bundle.feedId,
                    bundle.filter,
                    bundle.source,
                    selectedFlow.value,
                    bundle.optFields,
                )
                sentFlow.value = true
            }, onError = {
                it.reportError(RxCrimeScene.create())
            }, onCompleted = {
                loadingFlow.value = false
            })
        }
    }

    companion object
}
