/*
 * Selects which in-memory map CategoriesStorage returns; DEFAULT and PROFILE share one.
 */
package classifieds.yalla.features.category

enum class CategoriesMode {
    DEFAULT, PROFILE, WITHOUT_EMPTY_CATEGORIES
}
