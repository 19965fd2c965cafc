package classifieds.yalla.features.category.presentation.top

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

// Runs the three fetches in parallel; true only if every one of them succeeded.
internal suspend fun loadCategoriesAllFetched(
    model: TopCategoriesViewModel,
    syntax: SimpleSyntax<CategoriesState, CategoriesSideEffect>
): Boolean = coroutineScope {
    // If any fetch throws, the other two are cancelled and the exception propagates.
    val results = awaitAll(
        async { loadCategoriesFetchCategories(model, syntax) },
        async { loadCategoriesFetchBusinessProfilesCount(model, syntax) },
        async { loadCategoriesCheckAvailability(model, syntax) }
    )
    // A false from one fetch still waits for the others.
    results.all { it }
}
