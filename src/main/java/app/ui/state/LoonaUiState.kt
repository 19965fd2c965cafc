package app.ui.state

/** State of the app-theme screen: the night-mode options offered, one of them marked selected. */
data class LoonaUiState(
    val values: List<NightModeType> = emptyList()
)
