/*
 * Renders a centered empty-state block made of an optional icon, a title, a message and up to two
 * stacked buttons, and each part is drawn only when its input is set. Two flags replace the
 * caller's title, message, icon and button text with preset no-internet or generic-error content
 * and turn the primary button on. Callers can therefore pass just a flag and a listener. The
 * caller's modifier styles the inner column, while the outer box always fills the width with
 * content padding.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import app.resources4.StringResources as StringIds
import app.storage.StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import ui.button.dialogButton
import ui.button.dialogSecondaryButton

@Composable
fun EmptyViewUINew(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    title: String = "",
    message: String = "",
    button: Boolean = false,
    okListener: () -> Unit = {},
    buttonText: String = "",
    showSecondayButton: Boolean = false,
    dismissListener: () -> Unit = {},
    showSecondaryText: String = "",
    noInternet: Boolean = false,
    error: Boolean = false,
    secondaryButtonSpacing: Dp? = null,
) {
    // The parameters are shadowed by local vars so that the flag blocks below can overwrite them
    // before layout.
    var title = title
    var message = message
    var button = button
    var painter = painter
    var buttonText = buttonText
    // The preset content ignores any title, message, painter or buttonText the caller passed, but
    // okListener is kept as given.
    if (noInternet) {
        title = StringResources.get(StringIds.all_no_internet_connection)
        message = StringResources.get(StringIds.error_internet_connection)
        painter = painterResource(DrawableIds.ic_no_internet)
        buttonText = StringResources.get(StringIds.all_retry)
        button = true
    }
    // This runs after the noInternet block, so with both flags true the error texts and the
    // warning icon win.
    if (error) {
        title = StringResources.get(StringIds.all_Ooops)
        message = StringResources.get(StringIds.all_error_something_happened)
        painter = painterResource(DrawableIds.ic_warning)
        buttonText = StringResources.get(StringIds.all_retry)
        button = true
    }
    // This uses a new Modifier rather than the parameter, so caller modifiers never change the
    // full-width box or its horizontal padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing.contentPadding(), end = Spacing.contentPadding()),
        contentAlignment = Alignment.Center

    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and its trailing spacer appear together, so with no painter the title
            // starts at the top.
            if (painter != null) {
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(SizeTokens.size40),
                )
                Spacer(
                    Modifier
                        .size(Spacing.iconSpacing())
                )
            }

            // Empty strings skip the Text entirely, so an empty title or message adds no blank
            // line and no bottom padding.
            if (title.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(bottom = Spacing.titleSpacing()),
                    text = title,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.text.title,
                )
            }
            if (message.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(bottom = Spacing.contentPadding()),
                    text = message,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.text.body,
                )
            }

            // The extra gap is added only if some button follows; for example,
            // secondaryButtonSpacing = 16.dp with both buttons off adds nothing.
            if (secondaryButtonSpacing != null && (button || showSecondayButton)) {
                Spacer(
                    Modifier
                        .height(secondaryButtonSpacing)
                )
            }

            // The 180–300 dp width limit comes after the horizontal padding in the chain, so it
            // bounds the area inside that padding rather than the whole slot.
            if (button) {
                dialogButton(
                    okListener,
                    {
                        Text(text = buttonText)
                    },
                    Modifier
                        .height(48.dp)
                        .wrapContentWidth()
                        .padding(
                            start = Spacing.buttonSpacing(),
                            end = Spacing.buttonSpacing(),
                        )
                        .widthIn(min = 180.dp, max = 300.dp)
                )

                // This gap follows the primary button even when no secondary button is shown,
                // leaving buttonSpacing of empty space below it.
                Spacer(
                    Modifier
                        .size(Spacing.buttonSpacing())
                )
            }

            // This does not depend on the flags above: noInternet or error never turn it on, and
            // it can appear without the primary button.
            if (showSecondayButton) {
                dialogSecondaryButton(
                    dismissListener,
                    {
                        Text(text = showSecondaryText)
                    },
                    Modifier
                        .height(48.dp)
                        .wrapContentWidth()
                        .padding(
                            start = Spacing.buttonSpacing(),
                            end = Spacing.buttonSpacing(),
                        )
                        .widthIn(min = 180.dp, max = 300.dp)
                )
            }
        }
    }
}
