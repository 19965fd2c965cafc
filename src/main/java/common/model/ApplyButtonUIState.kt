/*
 * Immutable display state for an apply button: label, enablement, progress and count.
 */
package common.model

data class ApplyButtonUIState(
    val applyButtonText: String = "",
    val applyButtonEnable: Boolean = false,
    val showApplyButtonProgress: Boolean = false,
    val count: Int = 0
)
