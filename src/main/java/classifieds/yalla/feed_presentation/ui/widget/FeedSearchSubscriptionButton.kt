/*
 * Draws a full-width, pill-shaped follow/unfollow search button straight onto a Compose Canvas
 * from the delegate's subscription state, and handles its taps from raw MotionEvents instead of
 * Compose click modifiers. The composable writes the button's rectangle into the shared
 * positionState each time it is positioned, and handleTouch hit-tests against that same rectangle,
 * so a tap can only land after layout. While loading, a ring of arcs takes the icon's place;
 * otherwise the icon is rasterized by painterToBitmap and tinted. The label goes through the
 * native canvas with a Paint built from the theme's resolved typeface.
 */
package classifieds.yalla.feed_presentation.ui.widget

import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R as IconsR
import feed.items.FeedSearchSubscriptionButtonDelegate
import com.lalafo.R as StringsR

@Composable
fun FeedSearchSubscriptionButton(
	modifier: Modifier = Modifier,
	delegate: FeedSearchSubscriptionButtonDelegate,
	positionState: MutableState<RectF>
) {
	val subscriptionState by delegate.subscriptionState.collectAsState()

	// When hidden, nothing is drawn and positionState is not written, so it keeps whatever
	// rectangle it held before.
	if (!subscriptionState.isVisible) return

	val backgroundColor = AppTheme.colors.buttons.green.primary.background
	val subscribedBackgroundColor = AppTheme.colors.buttons.green.secondary.background
	val configuration = LocalConfiguration.current
	val density = LocalDensity.current
	val horizontalPaddingPx = remember { with(density) { Spacing.default.toPx() } }
	val centerX = remember { with(density) { configuration.screenWidthDp.dp.toPx() } / 2 }
	val buttonHeightPx = remember { with(density) { 48.dp.toPx() } }
	// These remembered values have no keys, so they are computed once and kept for the life of
	// this composition.
	val buttonWidthPx = remember { with(density) { configuration.screenWidthDp.dp.toPx() } - horizontalPaddingPx * 2 }
	// buttonX always equals horizontalPaddingPx: for a 720px screen with 32px padding, width is
	// 720 - 64 = 656 and buttonX is 360 - 328 = 32.
	val buttonX = remember { centerX - buttonWidthPx / 2 }
	val cornerRadiusPx = remember { with(density) { 100.dp.toPx() } }
	val textConfig = if (subscriptionState.isSearchSubscribed) {
		stringResource(StringsR.string.subscriptions_unfollow_search)
	} else {
		stringResource(StringsR.string.subscriptions_follow_search)
	}
	val textMeasurer = rememberTextMeasurer()
	val textStyle = AppTheme.typography.button
	val textLayoutResult = textMeasurer.measure(textConfig, textStyle, softWrap = false, maxLines = 1)
	val textWidth = textLayoutResult.size.width
	val buttonContentColor = AppTheme.colors.buttons.green.primary.content
	// When subscribed, the primary background colour becomes the content colour, so the icon and
	// label take the green shown on the primary fill, drawn over the secondary background.
	val subscribedContentColor = AppTheme.colors.buttons.green.primary.background
	val fontFamilyResolver = LocalFontFamilyResolver.current
	val resolvedTypeface = remember(fontFamilyResolver, textStyle) {
		fontFamilyResolver.resolve(
			textStyle.fontFamily,
			textStyle.fontWeight ?: FontWeight.Normal,
			textStyle.fontStyle ?: FontStyle.Normal,
			textStyle.fontSynthesis ?: FontSynthesis.All
		)
	}
	// The resolver returns a State of Any, and on Android its value is a platform Typeface, which
	// the native Paint needs.
	val typeface = resolvedTypeface.value as Typeface
	// This is a text baseline, not a top edge: with a 96px button and 30px text height, textY = 48
	// + 10 = 58.
	val textY = remember { buttonHeightPx / 2 + textLayoutResult.size.height / 3 }
	val contentColor =
		buttonContentColor.takeIf { !subscriptionState.isSearchSubscribed } ?: subscribedContentColor
	val iconPainter = painterResource(IconsR.drawable.ic_favorites_like)
	val iconSize = remember { Size(iconPainter.intrinsicSize.width, iconPainter.intrinsicSize.height) }
	val iconSpacingPx = remember { with(density) { Spacing.small.toPx() } }
	val iconY = remember { buttonHeightPx / 2 - iconSize.height / 2 }
	// Icon and text are centered together on the screen
	val contentWidth = remember(textWidth) { textWidth + iconSize.width + iconSpacingPx }
	// The icon and label are centred as a group: textWidth 200, icon 48 and spacing 16 give
	// contentWidth 264, iconX = 360 - 132 = 228 and textX = 228 + 48 + 16 = 292.
	val iconX = remember(contentWidth) { centerX - contentWidth / 2 }
	val textX = remember(iconX) { iconSize.width + iconX + iconSpacingPx }
	val loaderStrokeWidth = remember { 10f }

	Canvas(
		modifier = modifier
			.zIndex(1f)
			.onGloballyPositioned { coordinates ->
				val position = coordinates.positionInRoot()
				// The horizontal bounds come from screen-derived values, not position.x, and the
				// vertical bounds come from root coordinates, so the caller's MotionEvents must
				// use the same coordinate space.
				positionState.value = RectF(
					buttonX,
					position.y,
					buttonWidthPx + buttonX,
					position.y + buttonHeightPx
				)
			}
	) {
		// A radial grey-to-white gradient with a 30px radius, centred on the canvas, fills the
		// same rounded rectangle before the solid fill is drawn over it.
		val shadowBrush = Brush.radialGradient(listOf(Color.Gray, Color.White), center, 30f)
		drawRoundRect(
			shadowBrush,
			Offset(buttonX, 0f),
			Size(buttonWidthPx, buttonHeightPx),
			CornerRadius(cornerRadiusPx, cornerRadiusPx)
		)

		val fillColor = backgroundColor.takeIf { !subscriptionState.isSearchSubscribed } ?: subscribedBackgroundColor
		drawRoundRect(
			fillColor,
			Offset(buttonX, 0f),
			Size(buttonWidthPx, buttonHeightPx),
			CornerRadius(cornerRadiusPx, cornerRadiusPx)
		)

		// Five static arcs (0–120, 120–160, 180–210, 230–250 and 270–280 degrees) make a tapering
		// ring inside the icon's bounds; nothing here animates them.
		if (subscriptionState.isLoading) {
			drawLoadingArc(contentColor, iconX, iconY, iconSize, loaderStrokeWidth, 0f, 120f)
			drawLoadingArc(contentColor, iconX, iconY, iconSize, loaderStrokeWidth, 120f, 40f)
			drawLoadingArc(contentColor, iconX, iconY, iconSize, loaderStrokeWidth, 180f, 30f)
			drawLoadingArc(contentColor, iconX, iconY, iconSize, loaderStrokeWidth, 230f, 20f)
			drawLoadingArc(contentColor, iconX, iconY, iconSize, loaderStrokeWidth, 270f, 10f)
		} else {
			drawImage(
				image = painterToBitmap(iconPainter, density, iconSize),
				topLeft = Offset(iconX, iconY),
				colorFilter = ColorFilter.tint(contentColor)
			)
		}

		val canvas = drawContext.canvas.nativeCanvas
		val paint = Paint().apply {
			color = contentColor.toArgb()
			textSize = textStyle.fontSize.toPx()
			this.typeface = typeface
		}

		canvas.drawText(
			textConfig,
			textX,
			textY,
			paint
		)
	}
}

/**
 * Strokes a single arc with round caps inside the given box, without joining it to the centre.
 */
private fun DrawScope.drawLoadingArc(
	color: Color,
	x: Float,
	y: Float,
	arcSize: Size,
	strokeWidth: Float,
	startAngle: Float,
	sweepAngle: Float
) {
	drawArc(
		color = color,
		startAngle = startAngle,
		sweepAngle = sweepAngle,
		useCenter = false,
		topLeft = Offset(x, y),
		size = Size(arcSize.width, arcSize.height),
		style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
	)
}

/**
 * Returns true for ACTION_DOWN and ACTION_UP inside the button so the caller can consume them.
 * ACTION_UP alone fires the click, even if the down happened elsewhere. Every other action, and
 * every touch outside, returns false.
 */
fun MotionEvent.handleTouch(
	positionState: MutableState<RectF>,
	feedSearchDelegate: FeedSearchSubscriptionButtonDelegate
): Boolean {
	if (positionState.value.contains(x, y)) {
		when (action) {
			MotionEvent.ACTION_DOWN -> return true
			MotionEvent.ACTION_UP -> {
				feedSearchDelegate.onSearchSubscriptionClick()
				return true
			}
		}
	}
	return false
}

// Renders the painter into an offscreen bitmap so it can be drawn with a tint
private fun painterToBitmap(painter: Painter, density: Density, size: Size): ImageBitmap {
	// toInt truncates fractional pixel sizes. Unless loading, each draw pass creates a new bitmap.
	val bitmap = ImageBitmap(size.width.toInt(), size.height.toInt())
	val canvas = ComposeCanvas(bitmap)
	// The layout direction is fixed to Ltr, and the painter fills the whole requested size.
	CanvasDrawScope().draw(density, LayoutDirection.Ltr, canvas, size) {
		with(painter) {
			draw(size)
		}
	}
	return bitmap
}
