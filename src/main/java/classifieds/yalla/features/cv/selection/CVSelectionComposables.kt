/*
 * Holds reusable Compose lambdas for the CV selection list: a padded subtitle row, a loading row
 * and an image plugin setup. The two row lambdas have a LazyItemScope receiver, so they can be
 * passed straight in as lazy list item content. The third configures a landscapist image
 * component.
 */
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import app.resources2.ColorIds
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources

internal object CVSelectionComposables {

    /**
     * The text and colour come from app resources, so they follow the current locale and the
     * colour defined by ColorIds.
     */
    val subtitleContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.cv_selection_subtitle),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            color = colorResource(id = ColorIds.primary_text),
            style = MaterialTheme.typography.subtitle1
        )
    }

    /**
     * A 24dp spacer follows the spinner inside the same item.
     */
    val progressContent: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.size(24.dp))
    }

    /**
     * The unary plus adds the crossfade plugin to the component, so loaded images fade in rather
     * than appear at once.
     */
    val imageComponentContent: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin()
    }
}
