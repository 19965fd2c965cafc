/*
 * Empty click handler, so tapping the back navigation button does nothing.
 */
package classifieds.yalla.design_system.design.compose

internal val onBackClick: () -> Unit = {}
