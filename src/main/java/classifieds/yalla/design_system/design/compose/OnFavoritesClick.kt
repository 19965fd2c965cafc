/*
 * Empty click handler, so the untinted favorites action does nothing when tapped.
 */
package classifieds.yalla.design_system.design.compose

internal val onFavoritesClick: () -> Unit = {}
