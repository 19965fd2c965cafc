/*
 * Works as a predicate that matches categories by id against the category held in a shared mutable
 * reference, so whatever the reference holds when it is called decides the match.
 */
package classifieds.yalla.features.search

import classifieds.yalla.categories_presentation.model.CategoryModel
import kotlin.jvm.internal.Ref

internal class BaseSearchSubcategoryPresenterCategorySelectionClickNewCategoryTree1(private val chosenCategory: Ref.ObjectRef<CategoryModel>) : Function1<CategoryModel, Boolean> {
    public fun isChosenCategory(category: CategoryModel): Boolean {
        return category.id() == chosenCategory.element.id()
    }

    public override operator fun invoke(category: CategoryModel): Boolean {
        return isChosenCategory(category)
    }
}
