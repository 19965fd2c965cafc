/*
 * Carries a screen key, optional transition data and a reset flag that defaults to false.
 */
package conductor.router.commands

data class SwitchTab(
    val screenKey: String,
    val transitionData: Any?,
    val resetHost: Boolean = false
) : ResultData
