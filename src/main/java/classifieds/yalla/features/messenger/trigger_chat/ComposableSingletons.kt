package classifieds.yalla.features.messenger.trigger_chat

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.d_2
import com.skydoves.landscapist.components.b_2

// Adds the crossfade plugin to the remembered image component.
val imageComponentLambda: @Composable (b_2) -> Unit = {
    it.c(d_2())
}
