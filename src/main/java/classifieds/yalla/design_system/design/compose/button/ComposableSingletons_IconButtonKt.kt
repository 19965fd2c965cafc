/*
 * Keeps composable lambdas as single shared instances: four show the default progress indicator as
 * loading content, and the rest build the icon button preview by nesting lambdas, with icons as
 * button content, buttons stacked in a column and the column wrapped in a surface.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Surface
import com.lalafo.R

// Loading content for the icon buttons, plus the icon button preview layout.
internal object ComposableSingletons_IconButtonKt {
    var lambda1: @Composable () -> Unit = { DefaultProgressIndicator() }
    var lambda2: @Composable () -> Unit = { DefaultProgressIndicator() }
    var lambda3: @Composable () -> Unit = { DefaultProgressIndicator() }
    var lambda4: @Composable () -> Unit = { DefaultProgressIndicator() }
    var lambda5: @Composable () -> Unit = { ButtonIcon(painterResource(R.drawable.ic_favorites)) }
    /**
     * lambda5 is read when this lambda runs, not when it is created, so reassigning that var
     * changes the icon shown here.
     */
    var lambda6: @Composable () -> Unit = { TertiaryIconButton(onClick = {}, content = lambda5) }
    var lambda7: @Composable () -> Unit = { ButtonIcon(painterResource(R.drawable.ic_favorites)) }
    var lambda8: @Composable () -> Unit = { ButtonIcon(painterResource(R.drawable.ic_favorites)) }
    var lambda9: @Composable () -> Unit = {
        Column {
            // Only the tertiary button gets the extra light grey backdrop; the primary and
            // secondary buttons sit on lambda10's surface.
            Surface(color = AppTheme.colors.onBackground.extraLightGrey, content = lambda6)
            // Each spacer puts an 8 dp gap between button variants.
            Spacer(Modifier.height(8.dp))
            PrimaryIconButton(onClick = {}, content = lambda7)
            Spacer(Modifier.height(8.dp))
            SecondaryIconButton(onClick = {}, content = lambda8)
        }
    }
    var lambda10: @Composable () -> Unit = { Surface(content = lambda9) }
}
