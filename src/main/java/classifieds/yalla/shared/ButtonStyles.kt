/*
 * Six Button styling extensions that run the same steps: the typeface from
 * getUbuntuMediumTypeface, centered single-line text at size 16, a two-color text ColorStateList
 * and a background selector drawable. The styles differ only in the two colors given to
 * ColorStateListBuilder and in the drawable resource.
 */
package classifieds.yalla.shared

import android.view.Gravity
import android.widget.Button

import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.widgets.ColorStateListBuilder

/**
 * The onReset color is accent and the onDecrease color is blue_grey, which pairs with the
 * green-corner selector.
 */
fun Button.applyAccentButtonStyle() {
    typeface = context.getUbuntuMediumTypeface()
    gravity = Gravity.CENTER
    setLines(1)
    setSingleLine(true)
    // Each call builds a new builder, so no color state is shared between buttons that get the
    // same style.
    val colorBuilder = ColorStateListBuilder()
    colorBuilder.onReset(context.resolveColor(ColorIds.accent))
    colorBuilder.onDecrease(context.resolveColor(ColorIds.blue_grey))
    setTextColor(colorBuilder.toColorStateList())
    // The textSize property setter takes scaled pixels (sp), so the text grows with the user's
    // font-size setting.
    textSize = 16f
    setBackgroundResource(DrawableIds.round_green_corner_btn_selector)
}

/**
 * This is the same as the accent style, but it uses pink text and the pink-corner selector.
 */
fun Button.applyPinkButtonStyle() {
    typeface = context.getUbuntuMediumTypeface()
    gravity = Gravity.CENTER
    setLines(1)
    setSingleLine(true)
    val colorBuilder = ColorStateListBuilder()
    colorBuilder.onReset(context.resolveColor(ColorIds.pink))
    colorBuilder.onDecrease(context.resolveColor(ColorIds.blue_grey))
    setTextColor(colorBuilder.toColorStateList())
    textSize = 16f
    setBackgroundResource(DrawableIds.round_pink_corner_btn_selector)
}

/**
 * The text colors are white and primary_btn_disabled_text, the same pair that
 * applyPinkSolidButtonStyle uses; only the background differs.
 */
fun Button.applyBlueButtonStyle() {
    typeface = context.getUbuntuMediumTypeface()
    gravity = Gravity.CENTER
    setLines(1)
    setSingleLine(true)
    val colorBuilder = ColorStateListBuilder()
    colorBuilder.onReset(context.resolveColor(ColorIds.white))
    colorBuilder.onDecrease(context.resolveColor(ColorIds.primary_btn_disabled_text))
    setTextColor(colorBuilder.toColorStateList())
    textSize = 16f
    setBackgroundResource(DrawableIds.round_blue_btn_selector)
}

/**
 * The onReset color comes from themed_submit_button_text_color rather than from a fixed color id.
 */
fun Button.applyGreenButtonStyle() {
    typeface = context.getUbuntuMediumTypeface()
    gravity = Gravity.CENTER
    setLines(1)
    setSingleLine(true)
    val colorBuilder = ColorStateListBuilder()
    colorBuilder.onReset(context.resolveColor(ColorIds.themed_submit_button_text_color))
    colorBuilder.onDecrease(context.resolveColor(ColorIds.primary_btn_disabled_text))
    setTextColor(colorBuilder.toColorStateList())
    textSize = 16f
    setBackgroundResource(DrawableIds.round_green_btn_selector)
}

fun Button.applyPinkSolidButtonStyle() {
    typeface = context.getUbuntuMediumTypeface()
    gravity = Gravity.CENTER
    setLines(1)
    setSingleLine(true)
    val colorBuilder = ColorStateListBuilder()
    colorBuilder.onReset(context.resolveColor(ColorIds.white))
    colorBuilder.onDecrease(context.resolveColor(ColorIds.primary_btn_disabled_text))
    setTextColor(colorBuilder.toColorStateList())
    textSize = 16f
    setBackgroundResource(DrawableIds.round_pink_btn_selector)
}

/**
 * The colors are reversed compared with the solid styles: primary_text is the onReset color and
 * white is the onDecrease color.
 */
fun Button.applyWhiteButtonStyle() {
    typeface = context.getUbuntuMediumTypeface()
    gravity = Gravity.CENTER
    setLines(1)
    setSingleLine(true)
    val colorBuilder = ColorStateListBuilder()
    colorBuilder.onReset(context.resolveColor(ColorIds.primary_text))
    colorBuilder.onDecrease(context.resolveColor(ColorIds.white))
    setTextColor(colorBuilder.toColorStateList())
    textSize = 16f
    setBackgroundResource(DrawableIds.round_white_btn_selector)
}
