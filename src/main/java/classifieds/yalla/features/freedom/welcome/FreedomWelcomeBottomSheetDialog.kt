/*
 * Shows a bottom sheet with an icon, a title, a message and one action button, built in Compose
 * inside the base dialog's ContentUI. The injected handler records two events: an action click
 * when the button is pressed, and a dismiss whenever onDismiss runs. The close icon and the button
 * both call dismiss(). The button also opens the search screen through the router after
 * dismissing, so navigation starts while the sheet is already closing.
 */
package classifieds.yalla.features.freedom.welcome

import android.content.DialogInterface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.compose.widgets.appBarCloseIcon
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import app.resources2.DrawableIds
import freedom.ResultHandler
import app.navigation.MultiModuleRouter
import com.lalafo.R.string as StringIds

/**
 * Both dependencies come in through the constructor. freedomWelcomeAnalytics is used only for its
 * trackActionClick and trackDismiss calls, and multiModuleRouter only for the search navigation.
 */
class FreedomWelcomeBottomSheetDialog(
    private val freedomWelcomeAnalytics: ResultHandler,
    private val multiModuleRouter: MultiModuleRouter,
) : BaseBottomSheetDialogCompose() {

    @Composable
    override fun ContentUI() {
        AppScaffold {
            SurfaceLayout {
                Column {
                    // The close action is a function reference to dismiss, so tapping it closes
                    // the sheet without recording an action click.
                    appBarCloseIcon(
                        painter = painterResource(DrawableIds.ic_close),
                        action = ::dismiss,
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing.VIEWPORT),
                    ) {
                        // The title row centres the icon and title vertically, and the title's
                        // start padding keeps them apart.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = Spacing.VIEWPORT),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Color.Unspecified leaves the drawable's own colours untinted, and
                            // the null contentDescription marks the image as decorative for
                            // accessibility services.
                            Icon(
                                painter = painterResource(DrawableIds.ic_freedom_welcome),
                                contentDescription = null,
                                tint = Color.Unspecified,
                            )
                            Text(
                                text = stringResource(StringIds.freedom_welcome_dialog_title),
                                modifier = Modifier.padding(start = Spacing.VIEWPORT),
                                color = AppTheme.colors.text.primary,
                                style = AppTheme.typography.title,
                            )
                        }
                        Text(
                            text = stringResource(StringIds.freedom_welcome_dialog_message),
                            modifier = Modifier.padding(vertical = Spacing.VIEWPORT),
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.body,
                        )
                    }

                    // A fixed 80 dp bar painted with the theme background fills only the first
                    // button slot. In onClick, the steps run in a set order: the click is
                    // recorded, then the sheet is dismissed, then the search screen opens with a
                    // default FilterModel, an empty list, 0, 0L and false. Modifier.weight(1f)
                    // lets the button take all of the bar's width, which needs the slot lambda to
                    // run in a Row or Column scope.
                    HorizontalButtonsContainer(
                        modifier = Modifier
                            .height(80.dp)
                            .background(AppTheme.colors.background),
                        firstButton = {
                        AppButton(
                            onClick = {
                                freedomWelcomeAnalytics.trackActionClick()
                                dismiss()
                                multiModuleRouter.goToSearchScreen(FilterModel(), emptyList<Any>(), 0, 0L, false)
                            },
                            content = {
                                Text(
                                    text = stringResource(StringIds.freedom_welcome_dialog_button_text),
                                    color = Color.White,
                                    style = AppTheme.typography.button,
                                )
                            },
                            modifier = Modifier.weight(1f),
                        )
                    })
                }
            }
        }
    }

    /**
     * Records the dismiss event before handing off to the base class, so the event is sent ahead
     * of the base dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        freedomWelcomeAnalytics.trackDismiss()
        super.onDismiss(dialog)
    }

}
