package app.shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.shared.compose.shimmer

/**
 * Compose loading placeholder: a box of the caller's size and shape that shimmers while content
 * loads (the view-based shimmer is the ShimmerEffect class).
 */
@Composable
fun ShimmerEffect(modifier: Modifier = Modifier) {
    Box(modifier = modifier.shimmer())
}
