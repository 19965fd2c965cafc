/*
 * Empty click handler, so the green button in sizedIconActions does nothing.
 */
package classifieds.yalla.design_system.design.compose

internal val onSizedActionsButtonClick: () -> Unit = {}
