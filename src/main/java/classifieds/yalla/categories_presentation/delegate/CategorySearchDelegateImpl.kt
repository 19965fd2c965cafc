/*
 * Keeps the state of a category search screen and turns clicks on its entries into in-place
 * reloads, new search screens or analytics events. search() has to run first: it stores the
 * caller's scope, screen id, filters, category tree and reload callback in fields that setListener
 * and start read later. It then looks up the last tree entry as the selected category and fills
 * the list through one of three use-case paths on Dispatchers.Default, publishing each step
 * through mutableState. If the lookup fails, the state captured before the call is put back, and
 * getState hands out the same flow read-only.
 */
package classifieds.yalla.categories_presentation.delegate

import android.os.Parcelable
import analytics.CategoryAnalytics
import category.CategoryOrderSource
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.features.category.domain.use_cases.GetSortedCategoriesFromLowestLevelUseCase
import classifieds.yalla.categories.domain.usecase.GetSortedTopCategoriesFromLowestLevelIdsUseCase
import classifieds.yalla.categories.domain.usecase.RefreshCategoriesUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.toCategoryId
import common.model.Identifiable
import extensions.orFalse
import mapper.CategorySearchMapper
import mapper.CategorySearchTopLevelMapper
import app.categories.mapping.toCategoryOrderDto
import app.navigation.MultiModuleRouter
import app.category.predicates.isParamsLeaf
import app.category.predicates.isSameLevel
import categories.model.AllCategoriesClick
import categories.model.CategorySearchModel
import categories.model.CategorySearchState
import categories.model.toIdModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class CategorySearchDelegateImpl(
    private val categoryAnalytics: CategoryAnalytics,
    private val getSortedCategoriesFromLowestLevelUseCase: GetSortedCategoriesFromLowestLevelUseCase,
    private val getSortedTopCategoriesFromLowestLevelIdsUseCase: GetSortedTopCategoriesFromLowestLevelIdsUseCase,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val categorySearchMapper: CategorySearchMapper,
    private val categorySearchTopLevelMapper: CategorySearchTopLevelMapper,
    private val multiModuleRouter: MultiModuleRouter,
    private val clearCacheUseCase: RefreshCategoriesUseCase,
) :
    CategorySearchDelegate {

    /**
     * scope and triggerReload are lateinit and are set only in search, so the in-place reload path
     * in setListener throws UninitializedPropertyAccessException if it runs before the first
     * search.
     */
    private lateinit var scope: CoroutineScope
    private var position: Int = 0
    private var searchParams: Parcelable? = null
    private lateinit var triggerReload: (List<CategoryIdModel>) -> Unit
    /**
     * Holds the selected category, its name and the displayed list; state is the same flow typed
     * as read-only.
     */
    private val mutableState = MutableStateFlow(CategorySearchState())
    private val state: StateFlow<CategorySearchState> = mutableState

    private var screenId: String = ""
    private var searchText: String = ""
    private var source: String = ""
    private var filters: Map<String, String> = mapOf()
    /**
     * The tree passed to the last search: its size gives the analytics level of a click, and its
     * last entry is treated as the current category.
     */
    private var categoriesTree: List<CategoryIdModel> = listOf()

    override fun setListener(category: Identifiable) {
        when (category) {
            is AllCategoriesClick -> onLinkClick()
            else -> {
                val categoryModel = (category as CategorySearchModel).category
                // The clicked entry sits one level below the tree, so a tree of two ids gives
                // "level_3".
                val levelInfo = "level_${categoriesTree.size + 1}"
                categoryAnalytics.trackCategoryClick(
                    screen = screenId,
                    source = CATEGORY_TAB_BLOCK_NAME,
                    targetLevel = levelInfo,
                    targetValue = categoryModel.categoryId,
                    filterParams = filters,
                    categoryTreeForAnalytics = categoriesTree,
                    feedName = source
                )
                // The list reloads in place only when the clicked category is not a params leaf
                // and either has no children or is the current category again. Any params leaf,
                // and any non-leaf with children other than the current one, opens a new search
                // screen instead.
                val isLeaf = categoryModel.isParamsLeaf()
                val currentCategory = mutableState.value.category
                val isCategoryClickedSame =
                    currentCategory?.categoryId?.id == categoryModel.categoryId?.id
                // Reload the list in place instead of opening a new search screen
                if (!isLeaf && (!categoryModel.hasChildren || isCategoryClickedSame)) {
                    val categoriesModels = mutableState.value.categories
                    val oldCategories =
                        categoriesModels.filterIsInstance<CategorySearchModel>()
                    val newCategoriesTree = categoriesTree.toMutableList()
                    val selectedCategoryId: CategoryIdModel? =
                        oldCategories.firstOrNull { it.isSelected }?.category?.categoryId
                    // The previously selected id is dropped, and a null id removes nothing. The
                    // clicked id is appended only if the clicked item was not already selected, so
                    // clicking the selected item toggles it off. For example, with tree [A, B] and
                    // B selected, clicking C gives [A, C] and clicking B gives [A].
                    newCategoriesTree.remove(selectedCategoryId)
                    if (!category.isSelected) {
                        newCategoriesTree.add(categoryModel.categoryId)
                    }
                    // The same categories are mapped again with the new last tree entry as the
                    // selection before the caller is asked to reload with the new tree.
                    scope.launch {
                        mutableState.value = mutableState.value.copy(
                            categories = categorySearchMapper.map(
                                oldCategories.map { it.category },
                                selectedCategory = newCategoriesTree.lastOrNull(),
                                originalCount = false,
                            ),
                        )
                        triggerReload.invoke(newCategoriesTree)
                    }
                } else {
                    // When isSameLevel holds against the current category's id, the clicked id
                    // replaces the last entry instead of stacking after it. With tree [A, B] and
                    // clicked C, that gives [A, C]; otherwise it gives [A, B, C]. An empty tree
                    // becomes just [C].
                    val tree = categoriesTree.toMutableList().apply {
                        if (isNotEmpty()) {
                            if (categoryModel.isSameLevel(
                                    mutableState.value.category?.categoryId
                                )
                            ) {
                                removeAt(lastIndex)
                            }
                        }
                        add(categoryModel.categoryId)
                    }
                    // searchParams is force-unwrapped here, so this path needs a search call that
                    // passed non-null params.
                    multiModuleRouter.goToSearchScreen(searchParams!!, tree, position, 1L, true)
                }
            }
        }
    }

    /**
     * The deepest tree entry is reported as the category, with CategoryModel.rootCategory()
     * standing in when the tree is empty, and then the router is called with the stored params,
     * screen id and source.
     */
    override fun start() {
        with(categoriesTree.lastOrNull()) {
            categoryAnalytics.trackAllCategoriesClick(
                screen = screenId,
                source = CATEGORY_TAB_BLOCK_NAME,
                element = "all",
                category = this ?: CategoryModel.rootCategory(),
                query = searchText,
                filterParams = filters,
                feedName = source
            )
        }
        multiModuleRouter.goToChat(searchParams!!, screenId, source)
    }

    /**
     * The refresh runs in the scope passed here, not the stored one, so it does not depend on
     * search having run.
     */
    override fun onEvent(scope: CoroutineScope) {
        scope.launch { clearCacheUseCase.refresh() }
    }

    override fun getState(): StateFlow<CategorySearchState> {
        return state
    }

    /**
     * Reached from setListener for AllCategoriesClick; it logs the link click and then closes the
     * current screen.
     */
    fun onLinkClick() {
        categoryAnalytics.trackLinkClick(
            screenId,
            CATEGORY_TAB_BLOCK_NAME,
            "link",
            300094
        )
        multiModuleRouter.closeScreen()
    }

    override suspend fun search(
        scope: CoroutineScope,
        screenId: String,
        position: Int,
        categoryCount: List<CategoryOrderSource>,
        searchText: String,
        source: String,
        searchParams: Parcelable?,
        filters: Map<String, String>,
        categoriesTree: List<CategoryIdModel>,
        originalCount: Boolean,
        sortByCount: Boolean,
        withoutEmptyCategories: Boolean,
        triggerReload: (List<CategoryIdModel>) -> Unit,
    ) {
        // Every field is stored before any lookup, so click handlers see this call's context even
        // when the lookup below fails.
        this.scope = scope
        this.screenId = screenId
        this.searchText = searchText
        this.source = source
        this.searchParams = searchParams
        this.filters = filters
        this.categoriesTree = categoriesTree
        this.triggerReload = triggerReload
        this.position = position

        // Snapshot for onError, which also undoes the category and name written partway through
        // the block.
        val previousState = mutableState.value
        exceptionsHandler(block = {
            withContext(Dispatchers.Default) {
                val category = categoriesTree.lastOrNull()
                // The header category is written first because the branch below reads its
                // hasChildren flag from mutableState. When the tree is empty, the header keeps its
                // previous value.
                if (category != null) {
                    val parentCategory = getCategoriesFromIdsUseCase
                        .getCategoriesFromIds(categoryIds = listOf(category.toIdModel()), getTranslation = withoutEmptyCategories)
                        .firstOrNull()
                        ?.toPresentationCategory()
                    mutableState.value = mutableState.value.copy(
                        category = parentCategory,
                        categoryName = parentCategory?.name ?: "",
                    )
                }
                // An empty tree or the root id loads top categories ordered by categoryCount. A
                // current category without children lists the categories under the first entry of
                // its parentChain. Any other category lists its own children.
                val categoriesSorted =
                    if (category == null || category.id == Category.rootCategory.id) {
                        getSortedTopCategoriesFromLowestLevelIdsUseCase
                            .getSortedTopCategories(
                                categoriesOrders = categoryCount.map(
                                    CategoryOrderSource::toCategoryOrderDto
                                ),
                                withoutEmptyCategories,
                            ).toPresentationCategories()
                    } else if (!mutableState.value.category?.hasChildren.orFalse()) {
                        // A null header category also lands here, because orFalse turns the
                        // missing flag into false.
                        val categoryId = getCategoryIdUseCase.getCategoryId(category.parentChain.first())
                        val parentsParent = getCategoriesFromIdsUseCase.getCategoriesFromIds(
                                categoryIds = listOf(categoryId),
                                getTranslation = true
                            ).first()
                        getSortedCategoriesFromLowestLevelUseCase(
                                parentsParent.categoryId,
                                categoryCount.map { it.categoryId.toCategoryId() },
                                false,
                            )
                            .toPresentationCategories()
                            .run {
                                // When the current category is a params leaf, no list is shown.
                                if (mutableState.value.category?.isParamsLeaf().orFalse()) {
                                    return@run emptyList()
                                } else {
                                    return@run this
                                }
                            }
                    } else {
                        getSortedCategoriesFromLowestLevelUseCase(
                                category.toIdModel(),
                                categoryCount.map { it.categoryId.toCategoryId() },
                                false,
                            )
                            .toPresentationCategories()
                    }
                // Non-root selections go through categorySearchMapper with the last tree entry
                // marked as selected, while the root or an empty tree goes through the top-level
                // mapper. Both are called with originalCount false.
                mutableState.value = mutableState.value.copy(
                    categories = if (category != null && category.id != Category.rootCategory.id) {
                        categorySearchMapper.map(
                            categories = categoriesSorted,
                            selectedCategory = category,
                            originalCount = false,
                        )
                    } else {
                        categorySearchTopLevelMapper.map(
                            categories = categoriesSorted,
                            originalCount = false
                        )
                    }
                )
            }
        }, onError = {
            mutableState.value = previousState
            it.printStackTrace()
        })
    }

    private companion object {
        /**
         * Source name sent with every analytics event of this delegate.
         */
        const val CATEGORY_TAB_BLOCK_NAME = "category_tab"
    }
}
