package classifieds.yalla.features.category.presentation.child

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

private class SearchTextChangedBlock(
    private val query: String,
) : suspend (SimpleSyntax<ChildCategoriesState, ChildCategoriesNavigation>) -> Unit {

    override suspend fun invoke(block: SimpleSyntax<ChildCategoriesState, ChildCategoriesNavigation>) {
        // This filters the full fetched list (sortedCategories), so deleted characters bring
        // categories back. Matching is a case-insensitive substring test on
        // name: "car" keeps "Cars" and "Scarves".
        val filteredCategories = if (query.isEmpty()) {
            block.state.sortedCategories
        } else {
            block.state.sortedCategories.filter { it.name.contains(query, ignoreCase = true) }
        }

        block.reduce(SearchResultsReducer(filteredCategories, query))
    }
}
