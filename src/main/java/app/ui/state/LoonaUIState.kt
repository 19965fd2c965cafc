/*
 * Immutable UI state holding a list of LoonaValueAnimation values, empty by default.
 */
package app.ui.state

data class LoonaUIState(val values: List<LoonaValueAnimation> = emptyList())
