/*
 * Holds the Compose content used by the edit-business-profile screen: a title text, a back-arrow
 * icon, a save-button label and an empty spacer for lazy lists. Each lambda is a property of a
 * singleton object, so every caller gets the same instance instead of a new lambda on each
 * composition.
 */
package classifieds.yalla.features.profile.my.business.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import resources.ids.DrawableResourceIds
import androidx.compose.ui.res.painterResource
import resources.stringResource
import com.lalafo.R.string as StringResources
import androidx.compose.ui.unit.dp

internal object EditBusinessProfileSingletons {
    /**
     * Uses the theme's title style and keeps the text's default color, unlike the save label
     * below.
     */
    val createTextComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(resource = StringResources.business_base_create),
            style = AppTheme.typography.title,
        )
    }

    /**
     * A null contentDescription means accessibility services do not announce the icon.
     */
    val backIconComposable: @Composable () -> Unit = {
        Icon(painter = painterResource(id = DrawableResourceIds.ic_back_arrow), contentDescription = null)
    }

    val saveTextComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(resource = StringResources.all_save),
            style = AppTheme.typography.button,
            color = AppTheme.colors.text.primary,
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as an item of a LazyColumn or
     * LazyRow, where it adds 148 dp of empty height.
     */
    val spacerComposable: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(
                    148.dp,
                )
        )
    }
}
