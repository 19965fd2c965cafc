/*
 * Intent body for back navigation that posts NavigateBack as a side effect without touching state,
 * leaving the actual navigation to whatever collects side effects.
 */
package classifieds.yalla.features.category.presentation.child

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

private class OnBackPressedBlock : suspend (SimpleSyntax<ChildCategoriesState, ChildCategoriesNavigation>) -> Unit {

    override suspend fun invoke(block: SimpleSyntax<ChildCategoriesState, ChildCategoriesNavigation>) {
        block.postSideEffect(ChildCategoriesNavigation.NavigateBack)
    }
}
