/*
 * Maps style strings to button styles; fromStyle does a linear, exact and case-sensitive match on
 * the string and returns null when no entry matches.
 */
package classifieds.yalla.promo_elements_presentation.model

enum class FeedBannerButtonStyle(val style: String) {
    PRIMARY_RED("primary-red"),
    PRIMARY_GREEN("primary-green"),
    PRIMARY_BLUE("primary-blue"),
    SECONDARY_RED("secondary-red"),
    SECONDARY_GREEN("secondary-green"),
    PRIMARY_WHITE("primary-white"),
    CATEGORY_TREE("category-tree");

    companion object {
        fun fromStyle(style: String): FeedBannerButtonStyle? {
            return entries.firstOrNull { item -> item.style == style }
        }
    }
}
