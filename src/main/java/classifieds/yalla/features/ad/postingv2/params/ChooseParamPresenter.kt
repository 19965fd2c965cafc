/*
 * Steps the user through ad-posting parameter screens, one ParamState at a time. loadParams, or
 * loadEditParam for a single edited parameter, fills the states list. initStateIterator wraps that
 * list in a ParamsIterator, and goNextState and goPreviousState move currentState through it and
 * apply each state to the view. Click, submit and skip handlers store the chosen value in the
 * current state; in edit mode they then publish an event on the "PARAM_UPDATED_EVENT" queue and
 * exit, and otherwise they advance. Once no states remain, the temp ad is updated and the edit
 * screen opens.
 */
package classifieds.yalla.features.ad.postingv2.params

import android.annotation.SuppressLint
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.edit.EditPostingBundle
import classifieds.yalla.features.ad.postingv2.edit.EditPostingScreen
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.states.DropdownMultiChoiceParamState
import classifieds.yalla.features.ad.postingv2.params.states.ParamState
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import app.subscription.event.WalletBalanceChangedEvent
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.resources4.StringResources
import results.ResultHandler

class ChooseParamPresenter @Inject constructor(
        postingStorage: PostingInMemStorage,
        private val eventBus: EventBus,
        private val flagResolver: CompositeFlagStateResolver,
        private val postingValidator: PostingValidator,
        resStorage: LocalizedResources,
        private val paramsOperations: ParamsOperations,
        router: AppRouter,
        private val postingAnalytics: PostingAnalytics,
        resultHandler: ResultHandler,
        private val postingOperations: PostingOperations
) : ParamsPresenter<ChooseParamView>(postingStorage, resultHandler, router, resStorage) {

    /**
     * Must be assigned before the view attaches, because onAttachView and most handlers read it;
     * an unassigned lateinit throws on first access.
     */
    lateinit var bundle: ChooseParamBundle

    /**
     * Ordered parameter states. loadParams appends to this list, while loadEditParam replaces its
     * contents with one state.
     */
    private val states = LinkedList<ParamState<PostingParam>>()
    /**
     * Assigned only by initStateIterator, so every navigation helper below needs that call to have
     * happened first.
     */
    private lateinit var statesIterator: ParamsIterator<ParamState<PostingParam>>
    private var categoryId: Long? = null
    /**
     * Stays null until goNextState shows the first state; onAttachView and onBackPressed use null
     * to tell that the flow has not started yet.
     */
    var currentState: ParamState<PostingParam>? = null

    override fun onCreate() {
        super.onCreate()
        // Falls back to the root category id when no category has been chosen yet.
        categoryId = if (postingStorage.lastSelectedCategory != null) {
            postingStorage.lastSelectedCategory?.toPresentationCategory()?.id()
        } else {
            CategoryModel.rootCategory().id
        }
    }

    override fun onAttachView(view: ChooseParamView) {
        super.onAttachView(view)
        view.showBackButton()
        if (bundle.isEditParamAvailable) {
            loadEditParam(bundle.editParamId)
        } else {
            // When the view is recreated, the state already reached is reapplied instead of
            // reloading, so progress through the parameters is kept.
            currentState?.let { applyState(it) } ?: run { loadParams() }
        }

        viewScope.launch {
            // Search text is forwarded only after a 500 ms pause in typing; each attach launches a
            // new collector in viewScope.
            view.searchTextChanges().debounce(500).collect { onSearchTextChanged(it) }
        }
    }

    override fun getConfirmExitDialogRequestCodes(): Int {
        return 352
    }

    override fun onBackPressed(): Boolean {
        // With no view attached, back is consumed and nothing else happens.
        view ?: return true

        // During posting, back steps to the previous parameter, and goPreviousState exits only at
        // the first one; in edit mode, or before any state is shown, the screen exits directly.
        if (currentState != null && !bundle.isEditMode) {
            currentState?.onBackClicked()
            goPreviousState()
            return true
        }

        router.exit()
        return true
    }

    override fun onRetry() {
        loadParams()
    }


    @SuppressLint("DefaultLocale")
    fun onSubmitClick() {
        val state = currentState ?: return

        // Dispatches on the current parameter's type. Single choice values are picked through
        // onParamSingleChoiceClick, so submit here only skips an optional one or reports a
        // required one as unanswered.
        when (val param = state.param) {
            is PostingMultiChoiceParamVM -> {
                onMultiChoiceParamSubmitClick()
            }

            is PostingSingleChoiceParamVM -> {
                if(param.isRequired) {
                    // The parameter name is lowercased and inserted into a localized error string,
                    // e.g. a name "Brand" gives a message containing "brand".
                    val paramName = param.name.lowercase(Locale.getDefault())
                    val errorText = resStorage
                            .formatString(StringResources.posting_v2_choose_location_param_choose, paramName)
                            .trim()
                    view?.showErrorMsg(errorText)
                    return
                }

                onSkipClick()
            }

            is PostingPriceParamVM -> {
                onPriceSubmitClick(state, param)
            }

            is PostingInputParamVM -> {
                onInputSubmitClick(state, param)
            }
            else -> {
                onSkipClick()
            }
        }
    }

    private fun onParamRecommendationClick(paramId: Long) {
        // Uses currentState!!, so this must only run while a state is shown.
        postingAnalytics.trackParamSelect(
                isEdit = bundle.isEditMode,
                valueId = paramId.toString(),
                paramId = currentState!!.param.id.toString(),
                optFields = postingStorage.optFields
        )
    }

    private fun onParamBasicClick(paramId: Long) {
        postingAnalytics.trackParamSelect(
                isEdit = bundle.isEditMode,
                valueId = paramId.toString(),
                paramId = currentState!!.param.id.toString(),
                optFields = postingStorage.optFields
        )
    }

    /**
     * By default, the shared checkedParams is emptied and then refilled from a dropdown
     * multi-choice state's saved selection, so it mirrors the state being shown. A search refresh
     * passes false so that in-progress checks survive filtering.
     */
    private fun applyState(state: ParamState<*>?, needClearCheckedItems: Boolean = true) {
        if (needClearCheckedItems) {
            checkedParams.clear()
        }

        if (state is DropdownMultiChoiceParamState) {
            checkedParams.addAll(state.checkedParams)
        }

        view?.let { state?.apply(it) }
    }

    private fun nextState() = statesIterator.next()

    private fun previousState() = statesIterator.previous()

    private fun hasNextState() = statesIterator.hasNext()

    private fun hasPreviousState() = statesIterator.hasPrevious()

    fun inputParamChanges(param: PostingInputParamVM) {
        currentState?.setSelectedValue(param)
        // The flag is true only for an optional parameter with a null or empty value. For example,
        // optional with "" gives true, while a required parameter always gives false.
        view?.setSubmitBtnStyle(param.isRequired.not() && param.selectedValue.isNullOrEmpty())
    }

    fun priceChanges(param: PostingPriceParamVM) {
        currentState?.setSelectedValue(param)
        view?.setSubmitBtnStyle(param.isRequired.not() && param.selectedValue.isNullOrEmpty())
    }

    /**
     * For a MAP posting type, parameters are not reloaded and location parameters are excluded;
     * for other types, the reverse. On failure, progress is hidden, an API error message is shown
     * and the error is logged.
     */
    fun loadParams() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    val category =
                        postingStorage.selectedCategoryFlow.first()
                    val isMap = category?.postingType == Category.PostingType.MAP
                    val isNotMap = !isMap

                    view?.setProgress(true)
                    val paramStates = paramsOperations.loadParams(
                        mode = bundle.mode,
                        reloadParams = isNotMap,
                        withoutLocationParams = isMap
                    )
                    states.addAll(paramStates)
                    view?.setProgress(false)
                    initStateIterator()

                    goNextState()
                },
                onError = { error ->
                    view?.setProgress(false)
                    if (error is BaseApiException) {
                        view?.showErrorMsg(error.firstErrorMsg)
                    }
                    RxErrorReporter.logThrowable(error, RxCrimeScene.defaultScene())
                }
            )
        }
    }

    /**
     * If the parameter is required and nothing is checked, the parameter hint is shown as the
     * error and the flow stays on this step.
     */
    private fun onMultiChoiceParamSubmitClick() {
        view ?: return
        view?.hideKeyboard()

        val state = currentState
        val dropdownMultiChoiceParamState = state as? DropdownMultiChoiceParamState ?: return
        val param = dropdownMultiChoiceParamState.param
        if (param.isRequired && checkedParams.isEmpty()) {
            view?.showErrorMsg(param.hint)
            return
        }


        // A separate HashSet copy is stored, so later toggles of checkedParams do not change the
        // saved selection.
        val hashSetOfCheckedParams = checkedParams.toHashSet()
        dropdownMultiChoiceParamState.setCheckedParams(hashSetOfCheckedParams)
        dropdownMultiChoiceParamState.setSelectedValue(param.copy(selectedValues = hashSetOfCheckedParams))

        // One select event is tracked per checked value, as recommended or basic.
        hashSetOfCheckedParams.forEach {
            if (it.isRecommended) {
                onParamRecommendationClick(it.id())
            } else {
                onParamBasicClick(it.id())
            }
        }

        if (bundle.isEditMode) {
            // Edit mode also tracks one combined event. Its ids are comma-joined, e.g. values 3
            // and 7 give "3,7" in HashSet order, and beforeValue comes from param, which was read
            // before setSelectedValue replaced it with a copy.
            postingAnalytics.trackParamSelect(
                isEdit = bundle.isEditMode,
                valueId = hashSetOfCheckedParams.map { it.id }.joinToString(separator = ","),
                paramId = dropdownMultiChoiceParamState.param.id.toString(),
                optFields = postingStorage.optFields,
                beforeValue = param.selectedValues.map { it.id }.joinToString(separator = ",")
            )

            val event = WalletBalanceChangedEvent()
            // Every edit-mode exit in this presenter registers this event on the
            // "PARAM_UPDATED_EVENT" queue before calling router.exit.
            eventBus.register(
                QueueRegistry.getQueue(
                    "PARAM_UPDATED_EVENT",
                    WalletBalanceChangedEvent::class.java, true,
                ), event
            )

            router.exit()
        } else {
            goNextState()
        }
    }

    fun onParamSingleChoiceClick(value: PostingParamValueVM) {
        val state = currentState ?: return
        // The unchecked cast throws if the current parameter is not single choice, so callers must
        // invoke this only for single-choice states.
        val singleChoiceParamState = state.param as PostingSingleChoiceParamVM

        // beforeValue is an empty string when no value was selected earlier.
        postingAnalytics.trackParamSelect(
            isEdit = bundle.isEditMode,
            valueId = value.id().toString(),
            paramId = state.param.id.toString(),
            optFields = postingStorage.optFields,
            beforeValue = singleChoiceParamState.selectedValue?.id?.toString() ?: ""
        )

        // The state receives a copy of the parameter with the clicked value, so the earlier
        // parameter object stays unchanged.
        state.setSelectedValue(singleChoiceParamState.copy(selectedValue = value))

        if (bundle.isEditMode) {
            val event = WalletBalanceChangedEvent()
            eventBus.register(
                QueueRegistry.getQueue(
                    "PARAM_UPDATED_EVENT",
                    WalletBalanceChangedEvent::class.java, true,
                ), event
            )

            router.exit()
        } else {
            goNextState()
        }
    }

    private fun onSkipClick() {
        // The state handles the skip itself before tracking; then edit mode exits or the flow
        // advances.
        currentState?.onSkipClick()

        postingAnalytics.trackSkipTap(bundle.isEditMode, postingStorage.optFields)
        if (bundle.isEditMode) {
            val event = WalletBalanceChangedEvent()
            eventBus.register(
                QueueRegistry.getQueue(
                    "PARAM_UPDATED_EVENT",
                    WalletBalanceChangedEvent::class.java,
                    true,
                ), event
            )

            router.exit()
        } else {
            goNextState()
        }
    }

    private fun onInputSubmitClick(state: ParamState<PostingParam>, param: PostingInputParamVM) {
        view ?: return

        // A required empty input shows the hint, and an optional empty input is treated as a skip.
        // Only a filled value is tracked and stored, and then goNextState runs.
        if (param.isRequired && param.hasSelectedValue().not()) {
            view?.showErrorMsg(param.hint)
            return
        }

        if (param.hasSelectedValue().not()) {
            onSkipClick()
            return
        }

        postingAnalytics.trackParamSelect(
            isEdit = bundle.isEditMode,
            valueId = param.selectedValue,
            paramId = state.param.id.toString(),
            isInput = true,
            optFields = postingStorage.optFields
        )
        state.setSelectedValue(param)
        goNextState()
    }

    private fun onPriceSubmitClick(state: ParamState<PostingParam>, param: PostingPriceParamVM) {
        view ?: return

        // The price is stored and the temp ad is updated. If the SELECT_PARAMS_FLOW flag is off
        // and an ad id exists, the edit screen opens at once and any remaining states are skipped.
        // Otherwise the flow advances. Failures show an info dialog with the API message and are
        // logged.
        viewScope.launch {
            exceptionsHandler(
                block = {
                    val valid = postingValidator.validatePrice(param.selectedValue)

                    if (!valid.isNullOrEmpty()) {
                        postingAnalytics.trackPriceApply(
                            bundle.isEditMode,
                            optFields = postingStorage.optFields
                        )
                    }
                    state.setSelectedValue(param)
                    postingOperations.updateTempAd()
                    val adId = postingStorage.adId()
                    if (!flagResolver.isEnabled(FeatureFlag.SELECT_PARAMS_FLOW) && adId != null) {
                        router.navigateTo(EditPostingScreen(EditPostingBundle(adId, false)))
                    } else {
                        goNextState()
                    }
                },
                onError = { error ->
                    (error as? BaseApiException)?.let {
                        showInfoAlertDialog(it.firstErrorMsg)
                    }
                    RxErrorReporter.logThrowable(error, RxCrimeScene.defaultScene())
                }
            )
        }
    }

    fun goNextState() {
        viewScope.launch {
            // The search query of the state being left is cleared together with the view's search
            // field, so it does not filter that state when it is revisited.
            currentState?.searchQuery = ""
            view?.clearSearch()

            if (hasNextState()) {
                val state = nextState()
                // Selected params from the previous state are copied into the next one, so
                // selections carry forward; stepping back does not copy them.
                currentState?.let { state.copySelectedParams(it.selectedParams) }
                currentState = state
                applyState(state)
                return@launch
            }

            view?.hideKeyboard()
            // When no states remain but there is no ad id, the flow just stops on the last state.
            val adId = postingStorage.adId() ?: return@launch

            // The edit screen is opened only once the temp ad update succeeds
            try {
                postingOperations.updateTempAd()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that coroutine cancellation is not reported as an
                // update failure.
                throw e
            } catch (error: Throwable) {
                (error as? BaseApiException)?.let {
                    showInfoAlertDialog(it.firstErrorMsg)
                }
                RxErrorReporter.logThrowable(error, RxCrimeScene.defaultScene())
                return@launch
            }

            // Reached only after updateTempAd succeeds; on failure, an info dialog is shown, the
            // error is logged and the user stays on the last state.
            router.navigateTo(EditPostingScreen(EditPostingBundle(adId, false)))
        }
    }

    private fun goPreviousState() {
        if (hasPreviousState()) {
            // Unlike goNextState, this runs synchronously and copies no selections.
            currentState = previousState()
            currentState?.searchQuery = ""
            view?.clearSearch()
            applyState(currentState)
        } else {
            router.exit()
        }
    }

    fun loadEditParam(paramId: Long) {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    view?.setProgress(true)
                    val paramState = paramsOperations.loadEditParam(paramId)
                    view?.setProgress(false)
                    paramState?.let {
                        // The list is replaced with just the edited parameter, so goNextState
                        // shows it, and a later advance reaches the end-of-flow path. A null
                        // result leaves nothing shown but still hides progress.
                        states.clear()
                        states.add(it)
                        initStateIterator()
                        goNextState()
                    }
                },
                onError = { error ->
                    view?.setProgress(false)
                    if (error is BaseApiException) {
                        view?.showErrorMsg(error.firstErrorMsg)
                    }
                    RxErrorReporter.logThrowable(error, RxCrimeScene.defaultScene())
                }
            )
        }
    }

    fun initStateIterator() {
        // Builds a fresh iterator over states; this must be called after the list changes and
        // before navigating.
        statesIterator = ParamsIterator(states)
    }

    fun onParamMultiChoiceClick(
        position: Int,
        isChecked: Boolean,
        value: PostingParamValueVM
    ) {
        view ?: return

        view?.hideKeyboard()
        // Toggles the value in the shared checkedParams; the state keeps its own copy only when
        // submit stores it.
        if (isChecked) {
            checkedParams.add(value)
        } else {
            checkedParams.remove(value)
        }

        val state = currentState
        val dropdownMultiChoiceParamState = state as? DropdownMultiChoiceParamState ?: return
        val param = dropdownMultiChoiceParamState.param

        // The button takes the skip style while an optional dropdown has nothing checked, and this
        // style is only set for dropdown multi-choice states.
        view?.setSubmitBtnStyle(param.isRequired.not() && checkedParams.isEmpty())
    }

    fun onSearchTextChanged(search: String) {
        currentState?.apply {
            // The query is stored on the state, and the state is reapplied without clearing
            // checkedParams, so checks made before filtering remain.
            searchQuery = search
            applyState(state = this, needClearCheckedItems = false)
        }
    }
}
