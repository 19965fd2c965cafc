/*
 * Empty click handler, so the tinted favorites action does nothing when tapped.
 */
package classifieds.yalla.design_system.design.compose

internal val onTintedFavoritesClick: () -> Unit = {}
