/*
 * Groups the three ad card image slot lambdas so callers reuse the same instances.
 */
package ads_presentation.widget

internal object AdCardSingletons {
    val placeholderContent = AdCardPlaceholderContent
    val emptyStateContent = AdCardEmptyStateContent
    val footerContent = AdCardFooterPlaceholderContent
}
