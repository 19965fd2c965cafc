/*
 * Shows the bonus-buyer success screen as a dialog built with Compose. onCreateView places
 * ContentUI inside AppScaffold and a Dialog, and ContentUI draws a centered card with a close
 * icon, two images, a title, a message and a primary button. Both buttons only forward to the
 * interactor, which handles what follows. setupViewModel gives the interactor the bundle after the
 * base setup has run.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.success

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import app.bonuses.ui.BonusBuyerSuccessInteractor
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * The bundle and interactor are passed to the base controller and also kept here, because clicks
 * and setBundle go straight to the interactor.
 */
abstract class BonusBuyerSuccessController(
    private val bundle: BonusBuyerSuccessBundle,
    private val viewModel: BonusBuyerSuccessInteractor
) : ViewModelController(bundle, viewModel) {

    @Composable
    fun ContentUI() {
        // Box draws its children in order, so Confetti sits behind the card and the card is drawn
        // on top.
        Box(Modifier.fillMaxSize()) {
            Confetti()
            // Padding comes before fillMaxWidth, so the card is as wide as the screen minus
            // cardInset on each side. shadow comes before background, so the 24dp shadow and the
            // surface fill share the card shape.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = Spacing.cardInset, end = Spacing.cardInset)
                    .fillMaxWidth()
                    .shadow(24.dp, AppTheme.shapes.card)
                    .background(color = AppTheme.colors.surface, shape = AppTheme.shapes.card),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This full-width box is aligned TopEnd, which puts the close button in the card's
                // top-right corner, closeInset in from the top and the end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.closeInset, end = Spacing.closeInset),
                    contentAlignment = Alignment.TopEnd
                ) {
                    IconButton(
                        onClick = viewModel::onCloseClick,
                        modifier = Modifier.size(SizeTokens.iconButton),
                        content = { Image(painterResource(DrawableIds.ic_close_steel), contentDescription = null) }
                    )
                }
                // The row is a fixed 84dp tall. Only the wallet image is centered vertically, so
                // the second image keeps the Row's default top alignment.
                Row(
                    modifier = Modifier
                        .height(84.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    Image(
                        painter = painterResource(DrawableIds.wallet),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = Spacing.iconGap)
                            .size(56.dp)
                    )
                    // The tint redraws this image in the theme's primary color, whatever colors
                    // the drawable has.
                    Image(
                        painter = painterResource(DrawableIds.img_10zl_success),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppTheme.colors.primary)
                    )
                }
                // This bottom textGap adds to the message's top textGap, so the title and message
                // are two gaps apart.
                Text(
                    text = stringResource(StringResources.bonus_success_title),
                    modifier = Modifier.padding(
                        start = Spacing.contentInset,
                        top = Spacing.cardInset,
                        end = Spacing.contentInset,
                        bottom = Spacing.textGap
                    ),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
                Text(
                    text = stringResource(StringResources.bonus_success_message),
                    modifier = Modifier.padding(start = Spacing.contentInset, top = Spacing.textGap, end = Spacing.contentInset),
                    color = AppTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
                // A single padding value before fillMaxWidth insets the button by contentInset on
                // every side within the card width.
                PrimaryButton(
                    onClick = viewModel::onSubmitClick,
                    text = stringResource(StringResources.bonus_success_button),
                    modifier = Modifier
                        .padding(Spacing.contentInset)
                        .fillMaxWidth()
                )
            }
        }
    }

    @Composable
    fun Confetti() {
    }

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // The dismiss callback is empty and both dismiss flags are false, so back presses
                // and taps outside do not close the dialog. Only the close and submit buttons act,
                // and they go to the interactor. usePlatformDefaultWidth = false drops the
                // platform's default dialog width. The dim is set to 0.8 only when the view's
                // parent is a DialogWindowProvider; otherwise the safe cast yields null and
                // nothing changes.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.8f)

                    ContentUI()
                }
            }
        }
    }

    /**
     * super runs first so the base setup is finished before the interactor receives the bundle's
     * request code and flag.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
