/*
 * Returns a state copy whose categoriesTree is the bundle's preselected tree.
 */
package classifieds.yalla.features.category.presentation.top

internal fun CategoriesState.reduceWithBundle(bundle: TopCategoriesBundle): CategoriesState {
    return copy(categoriesTree = bundle.preSelectedCategoriesTree)
}
