/*
 * Keeps a flat index from category id to node over a tree of category limits, so the children of
 * any category can be fetched with one lookup. setLimits wraps the given top-level limits under a
 * root node that carries the root category id, then a breadth-first walk rebuilds the whole index.
 * getLimits and getRootLimits read from that index, and clear empties it; before setLimits runs,
 * or after clear, every lookup returns an empty list.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import classifieds.yalla.categories_presentation.model.CategoryModel
import java.util.LinkedList
import profile.limit.ProfileCategoryLimitVM

class CategoryLimitCache {

    /**
     * Always replaced whole and never changed in place; if two nodes share an id, the one reached
     * later in the walk overwrites the earlier one.
     */
    private var categoryLimits: Map<Long, ProfileCategoryLimitVM> = emptyMap()

    // Breadth-first walk that indexes every category of the tree by its id
    private fun flattenCategories(root: ProfileCategoryLimitVM): HashMap<Long, ProfileCategoryLimitVM> {
        val flatCategories = HashMap<Long, ProfileCategoryLimitVM>()
        val queue = LinkedList<ProfileCategoryLimitVM>()
        queue.add(root)

        var categoryVm = queue.poll()
        while (categoryVm != null) {
            flatCategories[categoryVm.id] = categoryVm
            categoryVm.children.forEach { queue.add(it) }
            categoryVm = queue.poll()
        }
        return flatCategories
    }

    private fun createRootCategory(name: String, children: List<ProfileCategoryLimitVM>): ProfileCategoryLimitVM {
        val rootId = CategoryModel.rootCategory().id
        return ProfileCategoryLimitVM(rootId, name, null, children, "", 0L, true, false, false)
    }

    fun clear() {
        categoryLimits = emptyMap()
    }

    fun getLimits(id: Long): List<ProfileCategoryLimitVM> {
        // An unknown id and a leaf with no children both give an empty list.
        return categoryLimits[id]?.children ?: emptyList()
    }

    fun getRootLimits(): List<ProfileCategoryLimitVM> {
        return getLimits(CategoryModel.rootCategory().id)
    }

    fun setLimits(limits: List<ProfileCategoryLimitVM>) {
        val rootCategory = createRootCategory("all", limits)
        categoryLimits = flattenCategories(rootCategory)
    }
}
