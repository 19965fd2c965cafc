package classifieds.yalla.shared.compose.widgets

import androidx.compose.runtime.Composable

/** The small fading progress spinner, shown while [isLoading]. */
@Composable
fun loadingUI(isLoading: Boolean) = LoadingUI(isLoading)

/** Status and navigation bars in the default controller background color. */
@Composable
fun setSystemUiDefault() = SetSystemUiDefault()
