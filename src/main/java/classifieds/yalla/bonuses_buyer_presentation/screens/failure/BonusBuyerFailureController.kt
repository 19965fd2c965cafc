/*
 * Renders a buyer-bonus failure dialog in a ComposeView and sends its two buttons to
 * BonusBuyerFailureViewModel. onCreateView hosts ContentUI inside a dimmed Dialog that cannot be
 * dismissed. ContentUI stacks a close icon, a coins image that CoinsSaturationChange fades to
 * grey, a title, a highlighted message and a primary button. Both buttons call into the view
 * model, which logs the click and pops to the root. setupViewModel hands the bundle to the view
 * model, which reads it for every analytics call it makes.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure

import android.os.Bundle
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R as DesignR
import text.html.HtmlTextConverter.toAnnotatedString
import kotlinx.coroutines.delay
import com.lalafo.R as StringsR
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils as BuyerBonusesUtils

/**
 * Abstract, so only subclasses are created; bbUtils is used only to highlight the dialog message.
 */
abstract class BonusBuyerFailureController(
    private val bundle: BonusBuyerFailureBundle,
    private val viewModel: BonusBuyerFailureViewModel,
    private val bbUtils: BuyerBonusesUtils
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppScaffold {
                // The dialog ignores back presses, outside taps and dismiss requests, so the close
                // and primary buttons are its only exits. With usePlatformDefaultWidth off, its
                // width comes from the Column's horizontal insets.
                Dialog(
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // Inside Dialog content the view's parent hosts the dialog window. If the safe
                    // cast fails, the window keeps its default dim instead of 0.8.
                    val dialogWindowProvider = (LocalView.current.parent as? DialogWindowProvider)
                    // This runs on each recomposition of the dialog content and sets the same 0.8
                    // dim again each time.
                    dialogWindowProvider?.window?.setDimAmount(0.8f)
                    ContentUI()
                }
            }
        }
    }

    @Composable
    fun CoinsSaturationChange(modifier: Modifier) {
        // Starts at 1, which is full colour. remember keeps the 0 written by the LaunchedEffect
        // across recompositions, so the coins stay grey while this composable remains in
        // composition.
        var saturation by remember { mutableFloatStateOf(1f) }
        // saturationValue follows saturation through the tween, and each change rebuilds the
        // colour filter below. The empty label only names the animation for tooling.
        val saturationValue by animateFloatAsState(
            targetValue = saturation,
            animationSpec = tween(durationMillis = 400, easing = LinearEasing),
            label = ""
        )
        // Fades the coins to grayscale after a short delay
        LaunchedEffect(Unit) {
            // The coins stay in full colour for 1000 ms. The 400 ms linear tween then takes
            // saturation from 1 to 0, so they are grey about 1.4 s after the dialog appears. Keyed
            // on Unit, this runs once each time the composable enters composition.
            delay(1000)

            saturation = 0f
        }
        // setToSaturation(1) leaves colours unchanged and 0 gives greyscale. With the linear
        // tween, the value is 0.5 at 200 ms after the target drops, so the coins are then half
        // desaturated.
        Image(
            painter = painterResource(DesignR.drawable.img_coins),
            contentDescription = null,
            modifier = modifier.height(110.dp),
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setToSaturation(saturationValue) })
        )
    }


    @Composable
    fun ContentUI() {
        // Padding comes first, so dialogInset stays outside the card and the card is the screen
        // width minus dialogInset on each side. Shadow comes before background so both follow the
        // dialog shape.
        Column(
            modifier = Modifier
                .padding(
                    start = Spacing.dialogInset,
                    end = Spacing.dialogInset,
                    top = 0.dp,
                    bottom = 0.dp,
                )
                .fillMaxWidth()
                .shadow(
                    elevation = 24.dp,
                    shape = AppTheme.shapes.dialog,
                ).background(
                    color = AppTheme.colors.background,
                    shape = AppTheme.shapes.dialog,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Places the close button in the top-end corner, inset by iconInset from the top and
            // the end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Spacing.iconInset,
                        end = Spacing.iconInset,
                    ),
                contentAlignment = Alignment.TopEnd
            ) {
                // onCloseClick logs close_button and pops to the root.
                IconButton(
                    modifier = Modifier.size(SizeTokens.size32),
                    onClick = viewModel::onCloseClick
                ) {
                    // No content description, so accessibility services skip this icon.
                    Icon(painter = painterResource(DesignR.drawable.ic_close), contentDescription = null)
                }
            }
            // This align centres the coins in the Column, and CoinsSaturationChange then fixes
            // their height at 110dp.
            CoinsSaturationChange(modifier = Modifier.align(Alignment.CenterHorizontally))
            // The title's bottom textGap and the message's top textGap together leave twice
            // textGap between the two texts.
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
            // The message string and the primary_text colour id go through bbUtils.highlight, and
            // HtmlTextConverter turns the result into an AnnotatedString for Text.
            Text(
                modifier = Modifier.padding(
                    start = Spacing.contentInset,
                    top = Spacing.textGap,
                    end = Spacing.contentInset
                ),
                text = toAnnotatedString(
                    bbUtils.highlight(
                        stringResource(StringsR.string.no_bonus_dialog_message),
                        DesignR.color.primary_text
                    )
                ),
                color = AppTheme.colors.onSurface.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
            // onSubmitClick logs apply_button and, like close, pops to the root. Padding comes
            // before fillMaxWidth, so contentInset surrounds the button on all sides.
            PrimaryButton(
                onClick = viewModel::onSubmitClick,
                text = stringResource(StringsR.string.no_bonus_dialog_button),
                modifier = Modifier
                    .padding(Spacing.contentInset)
                    .fillMaxWidth()
            )
        }
    }

    /**
     * The bundle must reach the view model before its onAttachView runs, because that reads
     * bundle.screen from a lateinit field.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        // setBundle overwrites the view model's bundle field, so each setup call hands over this
        // controller's bundle.
        viewModel.setBundle(bundle)
    }
}
