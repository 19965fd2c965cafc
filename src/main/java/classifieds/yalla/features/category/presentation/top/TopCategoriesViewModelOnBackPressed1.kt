/*
 * Handles a back press by posting CategoriesEffect.Back as a side effect, leaving state unchanged.
 */
package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.onBackPressed() {
    postSideEffect(CategoriesEffect.Back)
}
