/*
 * Empty click handler, so the actions button in customActions does nothing.
 */
package classifieds.yalla.design_system.design.compose

internal val onActionsButtonClick: () -> Unit = {}
