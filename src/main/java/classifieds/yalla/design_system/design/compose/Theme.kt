/*
 * Enumerates the selectable themes, and the enum declares exactly one constant.
 */
package classifieds.yalla.design_system.design.compose

enum class Theme {LALAFO}
