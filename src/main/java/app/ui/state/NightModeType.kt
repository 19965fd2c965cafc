/*
 * Describes one night mode choice: its mode number, its name and whether it is the default.
 */
package app.ui.state

data class NightModeType(
    val mode: Int,
    val name: String,
    val isDefault: Boolean
)
