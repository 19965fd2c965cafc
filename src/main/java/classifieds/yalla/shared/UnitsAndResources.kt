/*
 * Top-level helpers that convert dp and sp to pixels, look up colors, drawables and Ubuntu
 * typefaces, and set view backgrounds, visibility and state list animators. Most dp and sp helpers
 * end in px, which calls TypedValue.applyDimension with either the system display metrics or those
 * of a given Context or Resources. The Float forms return that value unrounded, and the Int forms
 * built on it round with Math.round. Many Kotlin extensions have a top-level twin with a JvmName
 * ending in Of, so Java callers can pass the receiver as an argument without the two clashing on
 * the JVM.
 */
@file:JvmName("UnitsAndResourcesKt")

package classifieds.yalla.shared

import android.animation.StateListAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

// Unit conversions. Without a Context, the system display metrics are used; they match the
// app's unless the app overrides its own density.

private fun px(unit: Int, value: Number, metrics: DisplayMetrics): Float =
    TypedValue.applyDimension(unit, value.toFloat(), metrics)

/**
 * For example, with default metrics at density 2.75, 16 dp gives 44.0.
 */
private fun dpPx(value: Number, metrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float =
    px(TypedValue.COMPLEX_UNIT_DIP, value, metrics)

/**
 * sp also scales by the user's font scale: at density 2.0 and font scale 1.3, 10 sp gives 26.0.
 */
private fun spPx(value: Number, metrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float =
    px(TypedValue.COMPLEX_UNIT_SP, value, metrics)

/** dp to whole pixels, rounded. */
fun dp(value: Number): Int = Math.round(dpPx(value))

/**
 * Rounds to nearest: 10.dp at density 2.625 is 26.25, returned as 26.
 */
val Int.dp: Int get() = dp(this)

/**
 * Unrounded form: 1 at density 2.625 stays 2.625.
 */
fun dpFloat(value: Number): Float = dpPx(value)

/**
 * Uses this Context's metrics, so a density set in its own configuration is honoured.
 */
fun Context.dpFloat(value: Number): Float = dpPx(value, resources.displayMetrics)

val Float.dpFloat: Float get() = dpPx(this)

/**
 * Shares the JvmName dpToPxOf with the Context and Resources overloads below; their parameter
 * lists differ, so the JVM signatures stay distinct.
 */
@JvmName("dpToPxOf")
fun dpToPx(value: Number): Int = Math.round(dpPx(value))

fun Context.dpToPx(value: Number): Int = Math.round(dpPx(value, resources.displayMetrics))

/**
 * Rounds against the given Resources' metrics, not the system's.
 */
fun Resources.dpToPx(value: Number): Int = Math.round(dpPx(value, displayMetrics))

fun Resources.dpToPixels(value: Number): Int = dpToPx(value)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, value: Number): Int = context.dpToPx(value)

@JvmName("dpToPxOf")
fun dpToPx(resources: Resources, value: Number): Int = resources.dpToPx(value)

/**
 * Function and property forms both round like dp.
 */
fun Int.dpToPxInt(): Int = dp(this)

val Int.dpToPxInt: Int get() = dp(this)

@JvmName("dpToPxIntOf")
fun dpToPxInt(value: Number): Int = dp(value)

fun Context.dpToPxInt(value: Number): Int = dpToPx(value)

fun Float.dpToPxFloat(): Float = dpPx(this)

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(value: Number): Float = dpPx(value)

fun Context.dpToPxFloat(value: Number): Float = dpPx(value, resources.displayMetrics)

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(context: Context, value: Number): Float = context.dpToPxFloat(value)

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(resources: Resources, value: Number): Float = dpPx(value, resources.displayMetrics)

/**
 * getDimensionPixelSize rounds the resource value and keeps any nonzero size at least 1 pixel.
 */
fun Context.getPixelSize(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

fun Context.toDensityPixels(value: Number): Int = dpToPx(value)

fun Context.toDensityPixelsFloat(value: Number): Float = dpPx(value, resources.displayMetrics)

@JvmName("toDensityPixelsFloatOf")
fun toDensityPixelsFloat(context: Context, value: Number): Float = context.toDensityPixelsFloat(value)

/** sp to whole pixels, rounded. */
fun sp(value: Number): Int = Math.round(spPx(value))

/**
 * Unlike Int.dp this returns an unrounded Float: 14.sp at scaled density 3.0 gives 42.0.
 */
val Int.sp: Float get() = spPx(this)

val Float.sp: Float get() = spPx(this)

/**
 * This Int form rounds; the Resources and Context overloads below share its JvmName but return an
 * unrounded Float.
 */
@JvmName("spToPxOf")
fun spToPx(value: Number): Int = Math.round(spPx(value))

fun Resources.spToPx(value: Number): Float = spPx(value, displayMetrics)

fun Resources.spToPixels(value: Number): Float = spToPx(value)

@JvmName("spToPxOf")
fun spToPx(resources: Resources, value: Number): Float = resources.spToPx(value)

@JvmName("spToPxOf")
fun spToPx(context: Context, value: Number): Float = context.resources.spToPx(value)

/**
 * Rounds to nearest Int, like sp(value).
 */
fun Int.spToPxInt(): Int = Math.round(spPx(this))

val Int.spToPxInt: Int get() = Math.round(spPx(this))

@JvmName("spToPxIntOf")
fun spToPxInt(value: Number): Int = Math.round(spPx(value))

fun Float.spToPxFloat(): Float = spPx(this)

val Float.spToPxFloat: Float get() = spPx(this)

@JvmName("spToPxFloatOf")
fun spToPxFloat(value: Number): Float = spPx(value)

// Colors, drawables and fonts.

fun Context.resolveColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Java-facing form; the result is a color int resolved with the Context's theme.
 */
@JvmName("resolveColorOf")
fun resolveColor(context: Context, colorRes: Int): Int = context.resolveColor(colorRes)

/**
 * Same lookup as resolveColor; the two names return identical values.
 */
fun Context.color(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@JvmName("colorOf")
fun color(context: Context, colorRes: Int): Int = context.color(colorRes)

fun Context.loadDrawable(drawableRes: Int): Drawable = getDrawableCompat(this, drawableRes)

@JvmName("loadDrawableOf")
fun loadDrawable(context: Context, drawableRes: Int): Drawable = context.loadDrawable(drawableRes)

fun Context.loadTintedDrawable(drawableRes: Int, tint: Int): Drawable = getTintedDrawable(this, drawableRes, tint)

@JvmName("loadTintedDrawableOf")
fun loadTintedDrawable(context: Context, drawableRes: Int, tint: Int): Drawable =
    context.loadTintedDrawable(drawableRes, tint)

fun Context.loadThemeDrawable(attrRes: Int): Drawable = getThemeDrawable(this, attrRes)

@JvmName("loadThemeDrawableOf")
fun loadThemeDrawable(context: Context, attrRes: Int): Drawable = context.loadThemeDrawable(attrRes)

fun Context.getUbuntuRegularTypeface(): Typeface = getUbuntuRegularFont(this)

@JvmName("getUbuntuRegularTypefaceOf")
fun getUbuntuRegularTypeface(context: Context): Typeface = getUbuntuRegularFont(context)

fun Context.getUbuntuMediumTypeface(): Typeface = getUbuntuMediumFont(this)

@JvmName("getUbuntuMediumTypefaceOf")
fun getUbuntuMediumTypeface(context: Context): Typeface = getUbuntuMediumFont(context)

fun Context.getUbuntuBoldTypeface(): Typeface = getUbuntuBoldFont(this)

@JvmName("getUbuntuBoldTypefaceOf")
fun getUbuntuBoldTypeface(context: Context): Typeface = getUbuntuBoldFont(context)

/** Property forms of the three typeface getters, as Kotlin callers read them. */
val Context.ubuntuRegularTypeface: Typeface
    /**
     * JvmName on the getter avoids a JVM clash with the extension getUbuntuRegularTypeface, which
     * compiles to the same getUbuntuRegularTypeface(Context) signature.
     */
    @JvmName("ubuntuRegularTypefaceOf") get() = getUbuntuRegularFont(this)

val Context.ubuntuMediumTypeface: Typeface
    /**
     * Renamed for the same reason as the regular getter above.
     */
    @JvmName("ubuntuMediumTypefaceOf") get() = getUbuntuMediumFont(this)

val Context.ubuntuBoldTypeface: Typeface
    @JvmName("ubuntuBoldTypefaceOf") get() = getUbuntuBoldFont(this)

/**
 * Another name for the regular face; typeface() below returns the same.
 */
fun Context.regularTypeface(): Typeface = getUbuntuRegularFont(this)

@JvmName("regularTypefaceOf")
fun regularTypeface(context: Context): Typeface = getUbuntuRegularFont(context)

fun Context.typeface(): Typeface = getUbuntuRegularFont(this)

@JvmName("typefaceOf")
fun typeface(context: Context): Typeface = getUbuntuRegularFont(context)

// Views.

fun View.setBackgroundCompat(drawable: Drawable?) {
    // Plain property write on every API level; null removes the background.
    background = drawable
}

@JvmName("setBackgroundCompatOf")
fun setBackgroundCompat(view: View, drawable: Drawable?) = view.setBackgroundCompat(drawable)

/**
 * The color id is resolved against the view's own context before it is applied.
 */
fun View.setBackgroundColorRes(colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

@JvmName("setBackgroundColorResOf")
fun setBackgroundColorRes(view: View, colorRes: Int) = view.setBackgroundColorRes(colorRes)

/**
 * Resource id 0 removes the background.
 */
fun View.setBackgroundRes(backgroundRes: Int) {
    setBackgroundResource(backgroundRes)
}

@JvmName("setBackgroundResOf")
fun setBackgroundRes(view: View, backgroundRes: Int) = view.setBackgroundRes(backgroundRes)

/** Visible, or invisible (keeping its space) when [visible] is false. */
fun View.setVisible(visible: Boolean) {
    // INVISIBLE still takes part in layout, so surrounding views do not shift.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/** Visible, or gone (taking no space) when [visible] is false. */
fun View.setVisibleOrGoneDefaults(visible: Boolean) {
    // GONE removes the view from layout, so siblings move into its space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOrGoneDefaultsOf")
fun setVisibleOrGoneDefaults(view: View, visible: Boolean) = view.setVisibleOrGoneDefaults(visible)

fun View.setStateListAnimatorCompat(animator: StateListAnimator?) {
    // null clears any animator the view had, including one from its style.
    stateListAnimator = animator
}

@JvmName("setStateListAnimatorCompatOf")
fun setStateListAnimatorCompat(view: View, animator: StateListAnimator?) = view.setStateListAnimatorCompat(animator)

/** Receiver forms of the ContextKt helpers, as Kotlin callers write them. */
fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Receiver form that forwards this to the one-argument getUbuntuRegularFont.
 */
fun Context.getUbuntuRegularFont(): Typeface = getUbuntuRegularFont(this)

fun Context.getUbuntuMediumFont(): Typeface = getUbuntuMediumFont(this)

fun Context.getUbuntuBoldFont(): Typeface = getUbuntuBoldFont(this)

/** The secondary text face is Ubuntu Medium, between the regular body face and the bold titles. */
fun Context.getSecondaryTypeface(): Typeface = getUbuntuMediumFont(this)

/** Text faces by role: titles are Ubuntu Bold, subtitles and body text Ubuntu Regular. */
fun Context.titleTypeface(): Typeface = getUbuntuBoldFont(this)

/**
 * Java-facing form; titles use the bold face.
 */
@JvmName("titleTypefaceOf")
fun titleTypeface(context: Context): Typeface = getUbuntuBoldFont(context)

fun Context.subtitleTypeface(): Typeface = getUbuntuRegularFont(this)

/**
 * Body text uses the regular face, as subtitleTypeface does.
 */
@JvmName("textTypefaceOf")
fun textTypeface(context: Context): Typeface = getUbuntuRegularFont(context)

/** Receiver forms of ContextKt's dpToPixels and dpToPixelsPrecise. */
fun Context.dpToPixels(value: Number): Int = dpToPx(value)

/**
 * Forwards this Context to the two-argument dpToPixelsPrecise.
 */
fun Context.dpToPixelsPrecise(value: Float): Int = dpToPixelsPrecise(this, value)
