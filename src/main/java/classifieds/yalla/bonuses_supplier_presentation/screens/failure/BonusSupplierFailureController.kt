/*
 * Shows a bonus-supplier failure dialog that the user cannot dismiss by accident, built with
 * Compose inside the controller's view. It holds a coin image that fades to grayscale, a title, a
 * styled message and an OK button. onCreateView hosts the Dialog and darkens the window behind it,
 * ContentUI lays out the card, and CoinsSaturationChange runs the one-shot color fade. The close
 * and OK clicks go straight to the view model, which gets the bundle in setupViewModel after the
 * base setup has run.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure

import android.os.Bundle
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R as DesignR
import kotlinx.coroutines.delay
import classifieds.yalla.shared.toAnnotatedString
import com.lalafo.R as StringsR

/**
 * Abstract, so a subclass supplies the real construction; bundle and viewModel go to the base
 * controller and are also kept here for the click handlers and setupViewModel.
 */
abstract class BonusSupplierFailureController(
    private val bundle: BonusSupplierFailureBundle,
    private val viewModel: BonusSupplierFailureViewModel,
    private val bbUtils: BBUtils
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(
        view: ComposeView,
        savedViewState: Bundle?
    ) {
        view.setContent {
            AppScaffold {
                // The empty onDismissRequest and both dismiss flags set to false mean back presses
                // and outside taps do nothing, so the dialog closes only through the view model's
                // close or submit handling. With usePlatformDefaultWidth off, the card's own
                // fillMaxWidth and dialogInset padding set its width.
                Dialog(
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    ),
                ) {
                    // Darken the area behind the dialog window
                    val view = LocalView.current
                    // Inside a Dialog, LocalView is the dialog's content view, and its parent
                    // exposes the dialog window; the as? cast skips the call quietly if the parent
                    // is not a DialogWindowProvider, leaving the default dim.
                    val parent = view.parent
                    (parent as? DialogWindowProvider)?.window?.setDimAmount(0.8f)

                    ContentUI()
                }
            }
        }
    }

    @Composable
    fun ContentUI() {
        // Padding comes before shadow and background in the chain, so the shadow and surface are
        // drawn on the inset card rather than edge to edge.
        Column(
            modifier = Modifier
                .padding(
                    start = Spacing.dialogInset,
                    end = Spacing.dialogInset
                )
                .fillMaxWidth()
                .shadow(24.dp, AppTheme.shapes.dialog)
                .background(AppTheme.colors.surface, AppTheme.shapes.dialog),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.closeButtonInset, end = Spacing.closeButtonInset),
                contentAlignment = Alignment.TopEnd
            ) {
                // TopEnd alignment on the full-width Box, together with its top and end padding,
                // pins this button to the card's corner.
                IconButton(
                    onClick = viewModel::onCloseClick,
                    modifier = Modifier.size(SizeTokens.iconButton)
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            CoinsSaturationChange(Modifier.align(Alignment.CenterHorizontally))

            Text(
                modifier = Modifier.padding(
                    start = Spacing.contentInset,
                    top = Spacing.dialogInset,
                    end = Spacing.contentInset,
                    bottom = Spacing.textGap
                ),
                text = stringResource(StringsR.string.no_bonus_dialog_title),
                color = AppTheme.colors.onSurface.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )
            // The string goes through bbUtils.buildSpannable with primary_text as the color, and
            // toAnnotatedString turns the spanned result into something Compose Text can draw with
            // its styling intact.
            Text(
                modifier = Modifier.padding(
                    start = Spacing.contentInset,
                    top = Spacing.textGap,
                    end = Spacing.contentInset
                ),
                text = stringResource(StringsR.string.no_bonus_dialog_message2)
                    .let { bbUtils.buildSpannable(it, DesignR.color.primary_text) }
                    .toAnnotatedString(),
                color = AppTheme.colors.onSurface.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )

            // Arguments are positional, so their order (click handler, content, modifier) must
            // match AppButton's parameter order.
            AppButton(
                viewModel::onSubmitClick,
                { Text(text = stringResource(StringsR.string.ok)) },
                Modifier
                    .padding(Spacing.contentInset)
                    .fillMaxWidth()
            )
        }
    }

    @Composable
    fun CoinsSaturationChange(modifier: Modifier) {
        val animDelay = 1000
        // Saturation starts at 1f, full color, and remember keeps it across recompositions so the
        // fade is not restarted.
        var saturation by remember { mutableFloatStateOf(1f) }

        // The animated value eases from its current value toward saturation over 400 ms, so after
        // the drop to 0f the coins go from 1 to 0 in about 0.4 s, roughly 1.4 s after first
        // composition.
        val animatedFilter by animateFloatAsState(
            targetValue = saturation,
            animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
            label = ""
        )

        // Fade the coins to grayscale after a short delay
        LaunchedEffect(Unit) {
            // The Unit key runs this once per entry into composition; if the effect is cancelled
            // during the delay, saturation stays at 1f and the coins keep their color.
            delay(animDelay.toLong())
            saturation = 0f
        }

        Image(
            painterResource(DesignR.drawable.img_coins),
            contentDescription = null,
            modifier = modifier
                .height(110.dp),
            colorFilter = ColorFilter.colorMatrix(
                ColorMatrix().apply {
                    // A saturation of 1 leaves colors unchanged and 0 gives grayscale, so each
                    // animation frame builds a new matrix for the in-between value.
                    setToSaturation(animatedFilter)
                }
            )
        )
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // Runs after super.setupViewModel() so the base setup is done before the view model
        // receives the bundle.
        viewModel.setBundle(bundle)
    }

}
