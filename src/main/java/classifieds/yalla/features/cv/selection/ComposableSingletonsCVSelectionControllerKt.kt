package classifieds.yalla.features.cv.selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponentBuilder

// List item with the selection subtitle.
internal val subtitleLambda: @Composable LazyItemScope.() -> Unit = {
    val text = stringResource(com.lalafo.R.string.cv_selection_subtitle)
    val style = MaterialTheme.typography.subtitle1
    Text(
        text = text,
        modifier =
            Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
        color = colorResource(com.lalafo.R.color.primary_text),
        style = style,
    )
}

// List item shown while loading.
internal val progressLambda: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator()
    Spacer(Modifier.size(24.dp))
}

// Image component setup with a crossfade plugin.
internal val imageLambda: @Composable ImageComponentBuilder.() -> Unit = {
    add(CrossfadePlugin())
}
