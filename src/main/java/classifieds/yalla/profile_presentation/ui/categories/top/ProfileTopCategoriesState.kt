package classifieds.yalla.profile_presentation.ui.categories.top

/**
 * Starts with no categories and the clear button shown but disabled.
 */
data class ProfileTopCategoriesState(
        val categories: List<Any> = emptyList(),
        val selectedCategoriesTree: List<Any> = emptyList(),
        val showClearButton: Boolean = true,
        val clearButtonEnable: Boolean = false
)
