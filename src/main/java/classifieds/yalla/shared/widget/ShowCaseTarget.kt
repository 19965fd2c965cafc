/*
 * Immutable value holding a circular target's center, radius, title and message.
 */
package classifieds.yalla.shared.widget

data class ShowCaseTarget(val x: Int, val y: Int, val radius: Int, val title: String, val message: String)
