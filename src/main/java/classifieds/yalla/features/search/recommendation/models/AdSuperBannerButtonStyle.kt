/*
 * Lists the style strings that turn a super banner into a single-button banner.
 */
package classifieds.yalla.features.search.recommendation.models

enum class AdSuperBannerButtonStyle(val style: String) {
    PRIMARY_RED("primary-red"),
    PRIMARY_GREEN("primary-green"),
    PRIMARY_BLUE("primary-blue"),
    SECONDARY_RED("secondary-red"),
    SECONDARY_GREEN("secondary-green"),
    PRIMARY_WHITE("primary-white"),
    CATEGORY_TREE("category-tree");

    companion object {
        /**
         * Matching is exact, so "Primary-Red" or "" returns null.
         */
        fun find(style: String) = AdSuperBannerButtonStyle.entries.find { it.style == style }
    }
}
