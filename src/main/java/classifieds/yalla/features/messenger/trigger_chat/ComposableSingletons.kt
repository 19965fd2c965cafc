package classifieds.yalla.features.messenger.trigger_chat

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponentBuilder

// Adds the crossfade plugin to the remembered image component.
val imageComponentLambda: @Composable (ImageComponentBuilder) -> Unit = {
    it.add(CrossfadePlugin())
}
