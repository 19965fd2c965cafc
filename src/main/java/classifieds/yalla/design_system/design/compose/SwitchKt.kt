/*
 * A custom toggle switch built in Compose: a rounded, bordered track with a circular thumb that
 * carries two drawn shadows and a ripple. Switch works out the pixel offsets, keeps an Animatable
 * in step with checked and adds toggle handling and touch sizing only when a callback is given.
 * SwitchImpl then draws the track and thumb, reading colours and thumb alignment from the State
 * objects that SwitchColors and SwitchDefaults return. Switch and SwitchImpl share one
 * interactionSource, so a press handled by the outer toggleable shows its ripple on the thumb.
 */
package classifieds.yalla.design_system.design.compose

import android.graphics.BlurMaskFilter
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun Switch(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: SwitchColors = SwitchDefaults.colors(),
) {
    val density = LocalDensity.current
    // Dp.value gives raw floats, so this is the thumb's travel in dp; for example, a width of 50
    // and a diameter of 30 give 20, so offLimit is 10dp, which is 20px at density 2.
    val thumbPathLength = SwitchDefaults.Width.value - SwitchDefaults.ThumbDiameter.value
    val offLimit = with(density) { (thumbPathLength / 2).dp.toPx() }
    val onLimit = with(density) { (SwitchDefaults.CheckedThumbOffset).toPx() }
    // Picks onLimit when checked and offLimit when not.
    val selectOffset = selectByChecked(onLimit, offLimit, checked)
    // remember keeps the first offset across recompositions, so later changes to checked reach it
    // only through the effect below.
    val offsetAnimatable = remember { Animatable(selectOffset) }
    val scope = rememberCoroutineScope()
    // Keyed on checked, so the block runs on first composition and again each time checked flips.
    DisposableEffect(checked) {

        if (offsetAnimatable.value != selectOffset) {
            offsetAnimatable.animateToEffect(scope, selectOffset)
        }

        // The effect block must return a DisposableEffectResult, and no cleanup is needed because
        // the launched coroutine belongs to the remembered scope.
        NoOpDisposable()
    }

    // With no callback the switch is display-only: there is no toggle handling, and the minimum
    // touch size below is not applied either.
    val toggleModifier = if (onCheckedChange != null) {
        Modifier
                .toggleable(
                        value = checked,
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.Switch,
                        onValueChange = onCheckedChange
                )
    } else {
        Modifier
    }

    // wrapContentSize centres the fixed-size switch inside the larger touch area that
    // minimumInteractiveComponentSize may impose.
    Box(
            modifier
                    .then(if (onCheckedChange != null) Modifier.minimumInteractiveComponentSize() else Modifier)
                    .then(toggleModifier)
                    .wrapContentSize(Alignment.Center)
                    .size(SwitchDefaults.Width, SwitchDefaults.Height)
    ) {
        SwitchImpl(
                checked = checked,
                enabled = enabled,
                colors = colors,
                interactionSource = interactionSource,
                thumbShape = AppTheme.shapes.round,
        )
    }
}

@Composable
private fun BoxScope.SwitchImpl(
        checked: Boolean,
        enabled: Boolean,
        colors: SwitchColors,
        interactionSource: InteractionSource,
        thumbShape: Shape,
) {
    // The track fill and border both follow enabled and checked, and both use the same round
    // shape.
    val background = colors.trackColor(enabled = enabled, checked).getBackgroundColor()
    val shape = AppTheme.shapes.round
    val backgroundModifier = Modifier
            .align(Alignment.Center)
            .width(SwitchDefaults.Width)
            .height(SwitchDefaults.Height)
            .border(
                    width = SwitchDefaults.borderWidth,
                    color = colors.borderColor(enabled = enabled, checked).value,
                    shape = shape
            )
            .background(color = background, shape = shape)

    Box(modifier = backgroundModifier) {
        val circleColor = colors.thumbColor(enabled = enabled, checked).getThumbColor()
        // The thumb's position comes from this alignment state.
        val circleAlignment = SwitchDefaults.thumbAlignment(checked).getThumbAlignment()
        // Padding is applied before size, so the thumb keeps its full diameter and is inset from
        // the track edge by thumbPadding.
        Box(
                modifier = Modifier
                        .align(circleAlignment)
                        .padding(SwitchDefaults.thumbPadding)
                        .indication(
                                interactionSource = interactionSource,
                                indication = ripple(
                                        bounded = false,
                                        radius = SwitchDefaults.RippleDiameter / 2
                                )
                        )
                        .size(SwitchDefaults.ThumbDiameter)
                        .circleShadow(
                                color = colors.shadowColor().value.copy(alpha = 0.1f),
                                offsetX = SwitchDefaults.ThumbDiameter / 2,
                                offsetY = SwitchDefaults.ThumbDiameter / 2,
                                spread = SwitchDefaults.ThumbDiameter / 2 + SwitchDefaults.ShadowSpread,
                        )
                        .circleShadow(
                                color = colors.shadowColor().value,
                                offsetX = SwitchDefaults.ShadowOffsetX,
                                offsetY = SwitchDefaults.ShadowOffsetY,
                                spread = SwitchDefaults.ShadowRadius,
                                blurRadius = SwitchDefaults.ShadowRadius,
                        )
                        .background(color = circleColor, shape = thumbShape)
        )
    }
}

// Returns the first value when checked, the second otherwise.
private fun selectByChecked(offset: Float, onLimit: Float, checked: Boolean): Float {
    return when (checked) {
        false -> onLimit
        true -> offset
    }
}

private fun Animatable<Float, *>.animateToEffect(
        scope: CoroutineScope,
        selectOffset: Float,
) {
    // A new animateTo cancels any animation still running on the same Animatable, so quick toggles
    // retarget it rather than queue.
    scope.launch {
        animateTo(targetValue = selectOffset, animationSpec = SwitchDefaults.animationSpec)
    }
}

private fun State<Color>.getBackgroundColor(): Color {
    return value
}

private fun State<Color>.getThumbColor(): Color {
    return value
}

private fun State<Alignment>.getThumbAlignment(): Alignment {
    return value
}

/**
 * The circle is drawn behind the element's content, with its centre measured from the element's
 * top-left corner and spread used as the radius.
 */
fun Modifier.circleShadow(color: Color = Color.Black,
                     offsetX: Dp = 0.dp,
                     offsetY: Dp = 0.dp,
                     spread: Dp = 0.dp,
                     blurRadius: Dp = 0.dp) = then(
        drawBehind {
            drawIntoCanvas {
                val paint = Paint()
                // The blur mask filter can only be set through the underlying
                // android.graphics.Paint.
                val frameworkPaint = paint.asFrameworkPaint()
                // BlurMaskFilter rejects a radius of zero or less, so a zero blur leaves the paint
                // without a filter and draws a sharp circle.
                if (blurRadius != 0.dp) {
                    // NORMAL blurs both inside and outside the circle's edge.
                    frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
                frameworkPaint.color = color.toArgb()

                it.drawCircle(Offset(offsetX.toPx(), offsetY.toPx()), spread.toPx(), paint)
            }
        }
)
