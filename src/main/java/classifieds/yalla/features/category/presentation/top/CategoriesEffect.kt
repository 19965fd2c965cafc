package classifieds.yalla.features.category.presentation.top

/**
 * One-off events of the top categories screen, handled by the screen's route.
 */
sealed class CategoriesEffect {

    data object Back : CategoriesEffect()
}
