/*
 * Empty click handler, so the size-capped favorites icon does nothing when tapped.
 */
package classifieds.yalla.design_system.design.compose

internal val onSizedIconClick: () -> Unit = {}
