/*
 * Applies a TopCategoriesBundle to the current state by running reduceWithBundle inside an Orbit
 * reduce.
 */
package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.setBundle(bundle: TopCategoriesBundle) {
    reduce { state.reduceWithBundle(bundle) }
}
