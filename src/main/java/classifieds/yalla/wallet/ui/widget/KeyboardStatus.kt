package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable

/** Whether the soft keyboard is shown now; reading it recomposes the caller when it opens or closes. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardStatus(): Boolean = WindowInsets.isImeVisible
