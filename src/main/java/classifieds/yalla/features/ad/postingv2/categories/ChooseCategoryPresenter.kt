/*
 * Drives the category-picking step of ad posting, where the user walks down a category tree one
 * level at a time or jumps to a category through search. Each level is a CategoryState kept in a
 * deque: the last element is the screen being shown, and earlier elements are the path back to the
 * root. Loads from ChooseCategoryOperations refill the deque, and the view is then redrawn from
 * its last state. Category clicks push a child state; back presses pop one. At a leaf, the add
 * flow moves on to parameter selection and the edit flow writes the choice to PostingInMemStorage
 * and pops to root. setBundle must run before the view attaches, because nearly every method reads
 * the lateinit bundle.
 */
package classifieds.yalla.features.ad.postingv2.categories

import results.ResultHandler
import app.subscription.event.WalletBalanceChangedEvent
import categories.model.toIdModel
import classifieds.yalla.categories_presentation.model.toDomainCategories
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper
import classifieds.yalla.features.ad.postingv2.categories.models.SearchCategoryVM
import classifieds.yalla.features.ad.postingv2.categories.renderer.SearchCategoryRenderer
import classifieds.yalla.features.ad.postingv2.categories.states.CategoryState
import classifieds.yalla.features.ad.postingv2.categories.states.CategoryStateFactory
import classifieds.yalla.features.ad.postingv2.params.ChooseParamBundle
import classifieds.yalla.features.ad.postingv2.params.ChooseParamScreen
import classifieds.yalla.features.ad.postingv2.params.ParamsLayout
import classifieds.yalla.features.ad.postingv2.params.ParamsPresenter
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import java.util.Deque
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ChooseCategoryPresenter @Inject constructor(
    postingInMemStorage: PostingInMemStorage,
    private val eventBus: EventBus,
    private val postingOperations: PostingOperations,
    private val categoryMapper: CategoryMapper,
    private val factory: CategoryStateFactory,
    private val chooseCategoryOperations: ChooseCategoryOperations,
    router: AppRouter,
    private val postingAnalytics: PostingAnalytics,
    resStorage: LocalizedResources,
    resultHandler: ResultHandler
) : ParamsPresenter<ChooseCategoryView>(
    postingInMemStorage,
    resultHandler,
    router,
    resStorage
), BackPressHandler, SearchCategoryRenderer.Listener, ParamsLayout.Searchable {

    /**
     * Holds the running search, so that a newer query can cancel an older one before its results
     * are applied.
     */
    private var searchJob: Job? = null

    /**
     * Checked first in onBackPressed, so that back closes search before it changes the category
     * level.
     */
    private var isSearchModeActivated: Boolean = false

    /**
     * Navigation stack: first is the root level, last is the current level. peekLast returns null
     * when it is empty, so callers treat an empty stack as "nothing loaded yet".
     */
    private val states: Deque<CategoryState> = LinkedList()

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ChooseCategoryBundle

    override fun getConfirmExitDialogRequestCodes() = 351

    private fun dropCurrentState() {
        states.pollLast()
    }

    fun addLastState(state: CategoryState) {
        states.addLast(state)
    }

    /**
     * A null state or a detached view makes this a no-op, so it is safe to call from coroutines
     * that finish after detach.
     */
    fun applyState(state: CategoryState?) {
        view?.let { state?.apply(it) }
    }

    /**
     * Pops one level and redraws the new top. If that pop empties the stack, applyState receives
     * null and nothing is redrawn.
     */
    fun goPreviewsState() {
        view?.clearSearch()
        dropCurrentState()
        applyState(peekCurrentState())
    }

    /**
     * Edit mode always reloads the path to the stored category. Otherwise an existing stack, for
     * example after the view is re-attached, is redrawn as is, and only an empty stack triggers a
     * load.
     */
    override fun onAttachView(view: ChooseCategoryView) {
        super.onAttachView(view)
        if (bundle.isEditMode) {
            setupEditCategory()
        } else {
            val current = peekCurrentState()
            if (current == null) {
                if (bundle.postingInSewingCategory) {
                    loadSewingCategory()
                } else {
                    loadRootCategory()
                }
            } else {
                applyState(current)
            }
        }
        // Text changes are debounced by 300 ms, so typing "shoes" quickly sends one search instead
        // of five.
        viewScope.launch {
            view.searchTextChanges()
                .debounce(300)
                .collect {
                    onSearchTextChanged(it)
                }
        }
    }

    /**
     * Replaces the whole stack with the chain of states leading to bundle.categoryId, then shows
     * the deepest of them.
     */
    private fun setupEditCategory() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    view?.setProgress(true)
                    val categories = chooseCategoryOperations.loadEditCategory(
                        categoryId = bundle.categoryId.toIdModel(),
                        postingInSewingCategory = bundle.postingInSewingCategory
                    )
                    states.clear()
                    states.addAll(categories)
                    applyState(peekCurrentState())
                    view?.setProgress(false)
                },
                onError = { exception ->
                    view?.setProgress(false)
                    if (exception is BaseApiException) showInfoAlertDialog(exception.firstErrorMsg)
                    RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * tempAd is awaited before the sewing subtree is requested; if it throws, the category load is
     * skipped and onError runs.
     */
    private fun loadSewingCategory() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    view?.setProgress(true)
                    postingOperations.tempAd()
                    val rootCategoryState =
                        chooseCategoryOperations.loadSewingCategory(postingInSewingCategory = bundle.postingInSewingCategory)

                    states.clear()
                    states.addAll(rootCategoryState)

                    view?.setProgress(false)
                    applyState(peekCurrentState())
                },
                onError = { exception ->
                    view?.setProgress(false)
                    if (exception is BaseApiException) {
                        showInfoAlertDialog(exception.firstErrorMsg)
                    }
                    RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * resetState leaves only the root, so any deeper levels from before a retry are dropped.
     */
    private fun loadRootCategory() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    view?.setProgress(true)
                    val rootCategoryState =
                        chooseCategoryOperations.loadRootCategory(postingInSewingCategory = bundle.postingInSewingCategory)

                    resetState(rootCategoryState)
                    view?.setProgress(false)
                    applyState(rootCategoryState)
                },
                onError = { exception ->
                    view?.setProgress(false)
                    if (exception is BaseApiException) {
                        showInfoAlertDialog(exception.firstErrorMsg)
                    }
                    RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * Always returns true, so the host never handles back itself. Order: close search, then leave
     * from a root level in add or edit mode, then confirm exit from the sewing category, and
     * otherwise step up one level.
     */
    override fun onBackPressed(): Boolean {
        if (isSearchModeActivated) {
            onDeactivateSearchMode(true)
            return true
        }
        val currentState = peekCurrentState()
        if ((bundle.mode == PostingMode.ADD || bundle.isEditMode) && currentState != null && currentState.isRoot()) {
            router.popToRoot()
            return true
        } else if (bundle.postingInSewingCategory
            && currentState != null
            // 4533 is the sewing category's id
            && currentState.id() == 4533L
        ) {
            view?.hideKeyboard()
            showConfirmExitDialog()
            return true
        }

        // Gives the state a chance to react before it is popped.
        currentState?.onBackClicked()
        goPreviewsState()
        return true
    }

    override fun onRetry() {
        loadRootCategory()
    }

    override fun onActivateSearchMode() {
        isSearchModeActivated = true
        view?.openSearchMode()
        viewScope.launch {
            postingAnalytics.onCategorySearchFieldClick(bundle.isEditMode)
        }
    }

    /**
     * Results are always cleared so the state renders its normal list again. The query is blanked
     * only when isSetEmptyText is true, which lets a caller keep the typed text.
     */
    override fun onDeactivateSearchMode(isSetEmptyText: Boolean) {
        isSearchModeActivated = false
        peekCurrentState()?.let {
            if (isSetEmptyText) {
                it.searchQuery = ""
            }
            it.searchResult = emptyList()
            applyState(it)
        }
        view?.closeSearchMode(isSetEmptyText)
    }

    /**
     * Analytics reads the query before onDeactivateSearchMode blanks it on the next step.
     */
    override fun onItemClick(item: SearchCategoryVM) {
        viewScope.launch {
            postingAnalytics.onCategorySearchClick(
                isEdit = bundle.isEditMode,
                categoryId = item.category.categoryId,
                q = peekCurrentState()?.searchQuery.orEmpty(),
                optFields = AnalyticsOptFields(
                    adId = postingStorage.adId(),
                    categoryId = item.category.categoryId.id
                )
            )
        }

        onDeactivateSearchMode(true)
        // The stack is rebuilt from the chosen category's tree rather than pushed onto, so a
        // search hit several levels deep yields a full back path.
        viewScope.launch {
            exceptionsHandler(
                block = {
                    view?.setProgress(true)
                    val categoryStates = chooseCategoryOperations.getStateListForSelectedCategory(
                        categoryId = item.category.id(),
                        postingInSewingCategory = bundle.postingInSewingCategory,
                        categoryTree = item.categoryTree
                    )
                    states.clear()
                    states.addAll(categoryStates)

                    val lastState = peekCurrentState()
                    if (lastState != null) {
                        applyState(lastState)
                        // If the rebuilt top already has a selection, that selection is replayed
                        // as a click. It then either opens its children or finishes posting or
                        // editing.
                        lastState.selected?.let {
                            onCategoryClick(it)
                        }
                    }

                    view?.setProgress(false)
                },
                onError = { exception ->
                    view?.setProgress(false)
                    if (exception is BaseApiException) showInfoAlertDialog(exception.firstErrorMsg)
                    RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                }
            )
        }
    }

    private fun onSearchTextChanged(search: String) {
        peekCurrentState()?.let { setQueryChanges(it, search) }
    }

    /**
     * The state is captured when the search starts, so results are written to the level where
     * typing happened even if the user navigates meanwhile.
     */
    private fun setQueryChanges(currentState: CategoryState, query: String) {
        searchJob?.cancel()
        view?.setSearchProgressBarVisibility(true)
        searchJob = viewScope.launch {
            exceptionsHandler(
                block = {
                    val results = chooseCategoryOperations.searchCategories(currentState.parent, query)
                    val searchCategories = results.filterIsInstance<SearchCategoryVM>()
                    val empty = searchCategories.isEmpty()
                    if (query.length >= 2 && empty) {
                        postingAnalytics.onCategorySearchEmptyResult(bundle.isEditMode, query)
                    }

                    view?.setSearchProgressBarVisibility(false)
                    currentState.searchQuery = query
                    currentState.searchResult = results
                    applyState(currentState)
                },
                onError = { e ->
                    view?.setSearchProgressBarVisibility(false)
                    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * Used when only the root is known; every deeper level is discarded.
     */
    internal fun resetState(rootState: CategoryState) {
        states.clear()
        states.addFirst(rootState)
    }

    internal fun peekCurrentState() = states.peekLast()

    /**
     * Needs a non-empty stack, because the !! throws NullPointerException on an empty one. The
     * accumulated path is stored as the selected category flow before navigating.
     */
    internal fun goToChooseParam() {
        val state = peekCurrentState()!!
        val categories = categoryMapper.mapToModel(state.selectedCategories)
        postingStorage.setSelectedCategoryFlow(categories.toDomainCategories())

        router.navigateToScreen(
            ChooseParamScreen(
                args = ChooseParamBundle(
                    mode = PostingMode.ADD
                )
            )
        )
    }

    /**
     * Storage and the event queue are touched only when the category id actually changed. For
     * example, a previous id of 10 and a new id of 12 publish an update, while 10 and 10 just pop
     * to root.
     */
    internal fun finishEdit(selectedCategory: PostingCategoryVM) {
        val lastSelectedCategory = postingStorage.lastSelectedCategory
        if (lastSelectedCategory?.categoryId?.id != selectedCategory.categoryId.id) {
            val state = peekCurrentState()!!
            val categories = categoryMapper.mapToModel(state.selectedCategories)
            postingStorage.setSelectedCategoryFlow(categories.toDomainCategories())

            // A WalletBalanceChangedEvent is registered on the "CATEGORY_UPDATED_EVENT" queue;
            // other listeners pick it up from there.
            eventBus.register(
                QueueRegistry.getQueue(
                    "CATEGORY_UPDATED_EVENT",
                    WalletBalanceChangedEvent::class.java,
                    true
                ),
                WalletBalanceChangedEvent()
            )
        }
        router.popToRoot()
    }

    fun onCloseButtonClicked() {
        router.popToRoot()
    }

    /**
     * Search is cleared first, so the next level does not start in a filtered view.
     */
    internal fun onCategoryClick(selectedCategory: PostingCategoryVM) {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    peekCurrentState()?.searchQuery = ""
                    view?.clearSearch()

                    peekCurrentState()?.setSelectedCategory(selectedCategory)
                    val state = factory.create(
                        mode = bundle.mode,
                        category = selectedCategory,
                        postingInSewingCategory = bundle.postingInSewingCategory
                    )

                    peekCurrentState()?.let {
                        // Carries the parent's selections forward, so the new state holds the
                        // whole path chosen so far.
                        state.copySelectedCategories(it.selectedCategories)
                    }

                    val categoryId = selectedCategory.categoryId
                    val recommended = chooseCategoryOperations.getRecommendedCategories(categoryId)
                    state.recommended = recommended.toMutableMap()

                    if (state.hasChildren()) {
                        addLastState(state)
                        applyState(state)
                    } else {
                        if (bundle.mode == PostingMode.ADD) {
                            goToChooseParam()
                        } else {
                            peekCurrentState()?.run { selected?.let { finishEdit(it) } }
                        }
                    }
                },
                onError = { exception ->
                    if (exception is BaseApiException) {
                        showInfoAlertDialog(exception.firstErrorMsg)
                    }
                    RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * Does nothing without an attached view, so neither analytics nor navigation run after detach.
     */
    fun onRecommendedCategoryClick(selectedCategory: PostingCategoryVM) {
        view ?: return
        val trackData = AnalyticsOptFields(
            adId = postingStorage.adId(),
            categoryId = selectedCategory.categoryId.id
        )
        postingAnalytics.trackRecommendedCategorySelect(false, trackData)
        onCategoryClick(selectedCategory)
    }

    fun onBasicCategoryClick(selectedCategory: PostingCategoryVM) {
        view ?: return
        val trackData = AnalyticsOptFields(
            adId = postingStorage.adId(),
            categoryId = selectedCategory.categoryId.id
        )
        postingAnalytics.trackBasicCategorySelect(bundle.isEditMode, trackData)
        onCategoryClick(selectedCategory)
    }

    /**
     * Copies the CV-related fields into shared posting storage, where later screens of the flow
     * read them.
     */
    fun setBundle(bundle: ChooseCategoryBundle) {
        this.bundle = bundle
        postingStorage.adIdToApplyCV = bundle.adIdToApplyCV
        postingStorage.adOptFieldsToApplyCV = bundle.optFields
        postingStorage.fromScreenForCV = bundle.fromScreen
    }
}
