/*
 * Shows a bonus splash as a full-width Compose dialog inside the app scaffold, with a gradient
 * backdrop, title, image, subtitle and apply button. The back press and outside taps do not
 * dismiss it. The constructor's bundle and presenter go to ViewModelController, and setupViewModel
 * also hands the bundle to the presenter. The close icon and the apply text send their clicks to
 * the presenter's onCloseClicked and onApplyClicked.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.splash

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import bonusbuyersplash.BonusBuyerIcons
import bonusbuyersplash.BonusBuyerSplashPresenter
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.IconAppBarAction
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import dimens.ButtonDimens
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds

abstract class BonusBuyerSplashController(
    private val bundle: BonusBuyerSplashBundle,
    private val viewModel: BonusBuyerSplashPresenter
) : ViewModelController(
    bundle,
    viewModel
) {

    /**
     * Emits two siblings with no wrapping layout, the gradient Box first and then the Column, so
     * the Column is drawn over the backdrop and the enclosing Dialog content decides where they
     * sit.
     */
    @Composable
    fun ContentUI() {
        // The backdrop is 400dp tall and shifted down by Spacing.large. The radial gradient uses
        // its default center and radius and fades from 30%-alpha brand primary to white.
        Box(
            modifier = Modifier.fillMaxWidth()
                .offset(y = Spacing.large)
                .height(400.dp)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            AppTheme.colors.brand.primary.copy(alpha = 0.3f),
                            Color.White
                        )
                    )
                )
        )
        // Children are centred horizontally and separated by Spacing.medium, and the bottom
        // padding of Spacing.large keeps the button off the lower edge.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = Spacing.medium,
                    end = Spacing.medium,
                    bottom = Spacing.large
                ),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The white container covers the gradient wherever the bar overlaps it. The bar's
            // single action is the close icon, capped at SizeTokens.size40 on each side, and
            // tapping it calls onCloseClicked.
            TopAppBar(containerColor = Color.White, actions = {
                IconAppBarAction(
                    modifier = Modifier.sizeIn(
                        maxWidth = SizeTokens.size40,
                        maxHeight = SizeTokens.size40
                    ),
                    onClick = viewModel::onCloseClicked,
                ) { Icon(painter = BonusBuyerIcons.closeIcon(), contentDescription = null) }
            })
            Text(
                text = stringResource(StringIds.bonus_splash_title),
                style = AppTheme.typography.title,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )
            Image(
                painter = painterResource(DrawableIds.img_10zl_splash),
                contentDescription = null,
                modifier = Modifier.size(144.dp)
            )
            Text(
                text = stringResource(StringIds.bonus_splash_subtitle),
                style = AppTheme.typography.body,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )
            // The apply button is a styled Text rather than a button component, at least 280dp
            // wide and ButtonDimens.minHeight tall. Clickable comes before the background and
            // padding, so the tap area covers the whole padded, gradient-filled shape.
            Text(
                text = stringResource(StringIds.bonus_splash_button),
                style = AppTheme.typography.button,
                color = AppTheme.colors.text.buttonText,
                textAlign = TextAlign.Center,
                modifier = Modifier.widthIn(min = 280.dp)
                    .heightIn(min = ButtonDimens.minHeight)
                    .clickable(onClick = viewModel::onApplyClicked)
                    .background(brush = AppTheme.gradients.button, shape = AppTheme.shapes.button)
                    .padding(
                        start = Spacing.small,
                        end = Spacing.small,
                        top = 14.dp,
                        bottom = Spacing.regular
                    ),
            )
        }
    }

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // onDismissRequest is empty and both dismiss flags are false, so the dialog never
                // closes itself. usePlatformDefaultWidth = false lets fillMaxWidth span the whole
                // window.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // Darken the content behind the dialog window
                    (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.8f)
                    // The dim amount is set again each time this lambda recomposes. The safe cast
                    // skips it when the view's parent is not a DialogWindowProvider.
                    ContentUI()
                }
            }
        }
    }

    /**
     * Runs the base setup first, then passes the constructor's bundle to the presenter through
     * setBundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
