/*
 * Holds the state of one level of the category picker: the parent whose children are listed,
 * optional recommended categories, the current selection and the search query. setSelectedCategory
 * swaps the selection and keeps selectedCategories in step with it. apply then pushes the selected
 * items, the built category list and the search results to a ChooseCategoryView. Subclasses supply
 * the two header titles and add their own title and navigation button.
 */
package classifieds.yalla.features.ad.postingv2.categories.states

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryView
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import common.model.Identifiable

/**
 * selectedCategories defaults to a LinkedHashSet, so the selected-items view gets the categories
 * in insertion order.
 */
abstract class CategoryState(
    val parent: PostingCategoryVM,
    val mode: PostingMode,
    val postingInSewingCategory: Boolean,
    val selectedCategories: HashSet<PostingCategoryVM> = LinkedHashSet()
) {

    /**
     * Recommended categories keyed by id; used only when the map is non-empty and mode is ADD.
     */
    var recommended: MutableMap<CategoryIdModel, PostingCategoryVM>? = null

    var selected: PostingCategoryVM? = null
        private set

    var searchQuery = ""
    var searchResult: List<Identifiable> = emptyList()

    fun copySelectedCategories(categories: Collection<PostingCategoryVM>) {
        selectedCategories.clear()
        selectedCategories.addAll(categories)
    }

    fun onBackClicked(){
        setSelectedCategory(null)
    }

    abstract fun recommendedCategoryTitle(): String

    abstract fun basicCategoryTitle(): String

    fun hasChildren(): Boolean = parent.hasChildren()

    fun hasNext(): Boolean {
        return selected?.hasChildren() ?: false
    }

    fun id(): Long = parent.id()

    fun isRoot(): Boolean = parent.isRoot()

    /**
     * The previous selection is cleared before the new one is stored, so this state holds one
     * selection at a time; passing null only clears it.
     */
    fun setSelectedCategory(category: PostingCategoryVM?) {
        selected?.let { removeLastSelected() }
        category?.let { setNewSelected(category) }
    }

    /**
     * Writes PostingCategoryVM.create(last, false) back under the old selection's id in each map
     * that holds that id, then drops the old selection from selectedCategories. The recommended
     * map is touched only when recommendations are active.
     */
    private fun removeLastSelected() {
        val last = selected ?: return
        val lastId = last.categoryId

        if (isHaveRecommendation() && isRecommendedEnable()) {
            recommended?.let { recomVal ->
                if (recomVal.containsKey(lastId)) {
                    recomVal[lastId] = PostingCategoryVM.create(last, false)
                }
            }
        }

        if (parent.children.containsKey(lastId)) {
            parent.children[lastId] = PostingCategoryVM.create(last, false)
        }

        selectedCategories.remove(last)
        selected = null
    }

    private fun setNewSelected(category: PostingCategoryVM) {
        selected = category
        selectedCategories.add(category)
    }

    open fun apply(view: ChooseCategoryView) {
        setupSelectedCategories(view)
        setupCategory(view)
        view.setSearchResult(searchResult)
        view.showSearch()
    }

    private fun setupCategory(view: ChooseCategoryView) {
        view.setCategories(buildContent())
    }

    private fun setupSelectedCategories(view: ChooseCategoryView) {
        if (selectedCategories.size > 0) view.showSelectedItems(selectedCategories)
        else view.hideSelectedParams()
    }

    /**
     * The list holds the recommended header and entries (only in ADD mode with recommendations),
     * then the basic header and the parent's children. The current selection is first written into
     * the map chosen by isRecommended, so its row shows the selected instance.
     */
    private fun buildContent(): List<Identifiable> {
        var data: MutableList<Identifiable> = mutableListOf()
        if (isHaveRecommendation() && isRecommendedEnable()) {
            data.add(HeaderItem(recommendedCategoryTitle()))
            selected?.let { last ->
                if (last.isRecommended)
                    recommended?.let {
                        it[last.categoryId] = last
                    }
            }
            recommended?.let {
                data.addAll(it.values)
            }

        }
        data.add(HeaderItem(basicCategoryTitle()))
        selected?.let { last ->
            if (!last.isRecommended) {
                parent.children[last.categoryId] = last
            }
        }
        data.addAll(parent.children.values)

        // A case-insensitive match on valueForUi that keeps every header: the query "car" keeps
        // "Cars" and both headers, even when no category matches.
        if (searchQuery.isNotEmpty()) {
            data = data.filter { x ->
                if (x is PostingCategoryVM) {
                    filterSearchText(x.valueForUi, searchQuery)
                } else
                    true
            }.toMutableList()
        }

        return data
    }

    private fun isHaveRecommendation(): Boolean = !recommended.isNullOrEmpty()

    private fun isRecommendedEnable(): Boolean = (mode == PostingMode.ADD)

    private fun filterSearchText(
        title: String,
        searchQuery: String
    ): Boolean {
        return title.contains(searchQuery, true)
    }


}
