package classifieds.yalla.categories_presentation.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import classifieds.yalla.presentation_base.widget.normalPlaceholder

import com.skydoves.landscapist.glide.GlideImageState

// Placeholder shown by GlideImage while the image is loading
internal val CategoryFeedGlideImageLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    normalPlaceholder(Modifier.fillMaxHeight())
}
