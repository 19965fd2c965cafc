/*
 * Runs the parent-category fetch and the child-categories fetch concurrently in the given scope
 * and reports combined success; both calls get the same Orbit syntax object, so each can reduce
 * state itself.
 */
package classifieds.yalla.features.category.presentation.child

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

private class AllFetchedBlock(
    private val model: ChildCategoriesViewModel,
    private val loadCategories: SimpleSyntax<ChildCategoriesState, ChildCategoriesNavigation>,
) : suspend (CoroutineScope) -> Boolean {

    // Fetches the parent category and the child categories in parallel; true only if both succeed.
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // If either async call throws, awaitAll rethrows that exception rather than returning a
        // list containing false.
        return awaitAll(
            scope.async {
                model.runFetchParentCategory(loadCategories)
            },
            scope.async {
                model.runFetchCategories(loadCategories)
            }
        ).all { isSuccess -> isSuccess }
    }
}
