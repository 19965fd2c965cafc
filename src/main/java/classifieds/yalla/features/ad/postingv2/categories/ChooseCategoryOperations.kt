/*
 * Builds the lists of CategoryState objects that a category chooser shows while posting, and
 * searches the category tree. Each load method runs on the default dispatcher and turns categories
 * into states through mapToState. For multi-level paths it links neighbouring states, so each one
 * marks the next level's category as selected and receives the selections made above it. Category
 * data comes from the repository's root category, from postingStorage (parents and
 * recommendations) and from the flattened-branch use case. Search and recommendation lookups run
 * on the io dispatcher.
 */
package classifieds.yalla.features.ad.postingv2.categories

import category.CategoryId
import categories.model.toIdModel
import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.features.ad.page.my.edit.city.models.NothingFoundVM
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper
import classifieds.yalla.features.ad.postingv2.categories.models.SearchCategoryVM
import classifieds.yalla.features.ad.postingv2.categories.states.CategoryState
import classifieds.yalla.features.ad.postingv2.categories.states.CategoryStateFactory
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.RandomUtils
import common.model.Identifiable
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Holds no state besides its injected collaborators. Every public method is a suspend function
 * that switches dispatcher itself, so it may be called from any coroutine context.
 */
class ChooseCategoryOperations @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
    private val categoryMapper: CategoryMapper,
    private val factory: CategoryStateFactory,
    private val postingStorage: PostingInMemStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase
) {

    /**
     * Requests the branch with getTranslation = false and converts it to presentation models. Only
     * searchCategories uses it, to build each hit's path.
     */
    private suspend fun getFlattenBranchOfCategories(categoryId: CategoryId): List<CategoryModel> {
        return getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(
            category = categoryId,
            getTranslation = false
        ).toPresentationCategories()
    }

    /**
     * Puts " > " between neighbouring names: names A, B, C give "A > B > C". A single name yields
     * just that name, and an empty list yields an empty string.
     */
    private fun mapDescription(categories: List<CategoryModel>): String = buildString {
        categories.forEachIndexed { index, categoryModel ->
            if (index > 0) {
                append(" > ")
            }
            append(categoryModel.name)
        }
    }

    /**
     * The mapper first turns the category into a view model, with false as its second argument.
     * The factory then combines that view model with the mode and the sewing flag.
     */
    private fun mapToState(
        category: CategoryModel,
        mode: PostingMode,
        postingInSewingCategory: Boolean
    ): CategoryState = factory.create(mode, categoryMapper.mapToViewModel(category, false), postingInSewingCategory)

    /**
     * Builds the first screen of a new posting: the root category in ADD mode, with the root's
     * recommendations attached. getRecommendedCategories switches to the io dispatcher inside this
     * default-dispatcher block. Its map is copied into a mutable one before it is stored on the
     * state.
     */
    suspend fun loadRootCategory(postingInSewingCategory: Boolean): CategoryState {
        return withContext(coroutineDispatchers.default) {
            val state = mapToState(
                category = categoriesRepository.getRootCategory(false).toPresentationCategory(),
                mode = PostingMode.ADD,
                postingInSewingCategory = postingInSewingCategory
            )
            val recommended = getRecommendedCategories(CategoryModel.rootCategoryId())

            state.apply {
                this.recommended = recommended.toMutableMap()
            }
        }
    }

    /**
     * Rebuilds the chain of screens for an existing category choice, starting at the root in EDIT
     * mode.
     */
    suspend fun loadEditCategory(categoryId: CategoryId, postingInSewingCategory: Boolean): List<CategoryState> {
        return withContext(coroutineDispatchers.default) {
            val state = mapToState(
                category = categoriesRepository.getRootCategory(false).toPresentationCategory(),
                mode = PostingMode.EDIT,
                postingInSewingCategory = postingInSewingCategory
            )

            if (categoryId != Category.rootCategory) {
                // Parents are read from postingStorage by the raw id, and each one becomes an
                // EDIT-mode state.
                val states = postingStorage.getSelectedCategoryParents(categoryId.id).map {
                    mapToState(
                        category = it.toPresentationCategory(),
                        mode = PostingMode.EDIT,
                        postingInSewingCategory = postingInSewingCategory
                    )
                }

                // Each level selects the next one, starting from the root state
                states.runningFold(state) { previousState, currentState ->
                    previousState.setSelectedCategory(PostingCategoryVM.create(currentState.parent, isSelected = true))
                    // Carries the selections made on earlier levels forward into this state.
                    currentState.copySelectedCategories(previousState.selectedCategories)
                    // Returning the current state makes it the previous one for the next level.
                    // Example: parents A, B, C, where C has categoryId. runningFold yields root,
                    // A, B, C, one more than the parents, and takeWhile stops at C, returning
                    // root, A, B. If no id matches, every folded state is returned. All links are
                    // made before takeWhile runs, so dropped states are still mutated.
                    currentState
                }.takeWhile { it.id() != categoryId.id }
            } else {
                // For the root id no parents are looked up, and the single root state is the
                // result.
                listOf(state)
            }
        }
    }

    /**
     * Builds the chain for the fixed branch in ADD mode. Unlike the edit paths, no separate root
     * state is prepended and nothing is trimmed. The branch's first state heads the list, and
     * every branch state is included.
     */
    suspend fun loadSewingCategory(postingInSewingCategory: Boolean): List<CategoryState> {
        return withContext(coroutineDispatchers.default) {
            // Id of the sewing category
            val categoryId = getCategoryIdUseCase.getCategoryId(4533L)
            // Calls the use case directly with translation off and maps each entry separately,
            // instead of going through getFlattenBranchOfCategories.
            val categories = getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(categoryId, false)
            categories.map {
                mapToState(
                    category = it.toPresentationCategory(),
                    mode = PostingMode.ADD,
                    postingInSewingCategory = postingInSewingCategory
                )
            }.let { states ->
                if (states.isEmpty()) return@let emptyList<CategoryState>()
                // An empty branch has already returned an empty list, so first() cannot throw
                // here.
                val firstState = states.first()
                val result = mutableListOf(firstState).apply {
                    // The fold is used only for its side effects. Each step links the previous
                    // state to the current one and appends the current one, so a branch of n
                    // categories gives n states in branch order.
                    states.drop(1).fold(firstState) { previousState, state ->
                        previousState.setSelectedCategory(PostingCategoryVM.create(state.parent, isSelected = true))
                        state.copySelectedCategories(previousState.selectedCategories)
                        add(state)
                        state
                    }
                }

                result
            }
        }
    }

    /**
     * A null answer from postingStorage yields an empty map. Otherwise the models are mapped with
     * isRecommended = true into a map keyed by category id.
     */
    suspend fun getRecommendedCategories(id: CategoryIdModel): Map<CategoryIdModel, PostingCategoryVM> {
        return withContext(coroutineDispatchers.io) {
            postingStorage.getRecommendedCategories(id.toIdModel())?.toPresentationCategories()?.let {
                categoryMapper.mapToViewModel(
                    models = it,
                    isRecommended = true
                )
            } ?: emptyMap()
        }
    }

    /**
     * Builds the same chain as loadEditCategory. Here the path is the caller-supplied
     * categoryTree, already presentation models, rather than parents read from postingStorage. The
     * id is compared as a raw Long against the root id from CategoryModel.
     */
    suspend fun getStateListForSelectedCategory(
        categoryId: Long,
        postingInSewingCategory: Boolean,
        categoryTree: List<CategoryModel>
    ): List<CategoryState> {
        return withContext(coroutineDispatchers.default) {
            val state = mapToState(
                category = categoriesRepository.getRootCategory(false).toPresentationCategory(),
                mode = PostingMode.EDIT,
                postingInSewingCategory = postingInSewingCategory
            )

            if (categoryId != CategoryModel.rootCategoryId().id) {
                val states = categoryTree.map {
                    mapToState(
                        category = it,
                        mode = PostingMode.EDIT,
                        postingInSewingCategory = postingInSewingCategory
                    )
                }

                // Each level selects the next one, starting from the root state
                states.runningFold(state) { previousState, currentState ->
                    previousState.setSelectedCategory(PostingCategoryVM.create(currentState.parent, isSelected = true))
                    currentState.copySelectedCategories(previousState.selectedCategories)
                    // The first state whose id equals categoryId, and every state after it, are
                    // left out.
                    currentState
                }.takeWhile { it.id() != categoryId }
            } else {
                listOf(state)
            }
        }
    }

    /**
     * Searches parent and all its descendants for categories whose search names or display value
     * contain the query, ignoring case. Queries shorter than two characters return an empty list
     * without the NothingFoundVM placeholder.
     */
    suspend fun searchCategories(parent: PostingCategoryVM, query: String): List<Identifiable> {
        return withContext(coroutineDispatchers.io) {
            try {
                val result = mutableListOf<Identifiable>()
                if (query.length < 2) return@withContext result
                // Breadth-first walk over the category tree
                val queue = LinkedList<PostingCategoryVM?>()
                queue.add(parent)
                // Because the queue is seeded with parent and polled at once, parent itself is
                // tested as well. poll returns null when the queue is empty, which ends the loop.
                var vm = queue.poll()
                while (vm != null) {
                    // The root never counts as a hit, even if its names contain the query.
                    if ((!vm.isRoot() &&
                            (vm.searchNames.any { it.contains(query, ignoreCase = true) } ||
                                vm.valueForUi.contains(query, ignoreCase = true)))
                    ) {
                        // Each hit costs one suspend lookup of its full branch. That branch
                        // supplies both the depth used for sorting and the path text.
                        val tree = getFlattenBranchOfCategories(categoryId = vm.categoryId.toIdModel())
                        val searchCategoryVM = SearchCategoryVM(
                            id = vm.id(),
                            title = vm.valueForUi,
                            categoryTree = tree,
                            description = mapDescription(tree),
                            category = vm
                        )
                        result.add(searchCategoryVM)
                    }
                    // Children are queued whether or not this node matched, so the descendants of
                    // a hit are searched too.
                    queue.addAll(vm.children.values)
                    vm = queue.poll()
                }
                // sortedByDescending returns a new list, so result can be cleared and refilled
                // from it. Deeper hits come first: a hit whose branch holds 3 categories precedes
                // one with 2. The sort is stable, so hits of equal depth keep their breadth-first
                // order.
                result
                    .sortedByDescending { if (it is SearchCategoryVM) it.categoryTree.size else 0 }
                    .also { result.clear() }
                    .also { result.addAll(it) }

                // Reached only for queries of two or more characters, so such a query with no hits
                // returns just the placeholder.
                if (result.isEmpty()) {
                    result.add(
                        NothingFoundVM(RandomUtils.randomUuidHashCode())
                    )
                }

                result
            } catch (e: CancellationException) {
                // Cancellation is rethrown unchanged, so the coroutine cancels normally instead of
                // failing with a wrapped error.
                throw e
            } catch (e: Throwable) {
                // Any other failure reaches the caller as a RuntimeException
                // with the original as its cause.
                throw RuntimeException(e)
            }
        }
    }
}
