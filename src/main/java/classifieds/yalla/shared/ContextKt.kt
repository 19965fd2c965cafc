/*
 * Stateless helpers that read resources and system state through a Context: wrappers around dp and
 * dpFloat, centimetre conversion, colours, dimensions, drawables, the current locale, Ubuntu
 * typefaces and spans, a location check, a feature-flag query and map circle options. The three
 * circle builders all end in createCircleOptionsFull, and the Context-taking dp overloads pass
 * straight on to the Number-based ones.
 */
@file:JvmName("ContextKt")

package classifieds.yalla.shared

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import classifieds.yalla.feature_flag.FlagResolverHolder
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.lalafo.R
import logging.ErrorLog
import java.util.Locale

/**
 * The Number-based overloads pass their value straight on; dpToPixelsFloat and the Float-returning
 * dpToPixelsPrecise share one path through dpFloat.
 */
fun dpToPixels(value: Number): Int = dp(value)

fun dpToPixelsFloat(value: Number): Float = dpFloat(value)

fun dpToPixelsPrecise(value: Number): Float = dpFloat(value)

/**
 * The Context parameter of these overloads is unused; a Float argument resolves to the
 * Number-based overload above.
 */
fun dpToPixels(context: Context, dp: Float): Int = dpToPixels(dp)

fun dpToPixelsFloat(context: Context, dp: Float): Float = dpToPixelsFloat(dp)

fun dpToPixelsPreciseFloat(context: Context, dp: Float): Float = dpToPixelsPrecise(dp)

/**
 * Unlike its Number-based namesake this returns Int, truncating the Float toward zero, so 2.75
 * becomes 2 rather than 3.
 */
fun dpToPixelsPrecise(context: Context, dp: Float): Int = dpToPixelsPreciseFloat(context, dp).toInt()

@ColorInt
fun getColorCompat(context: Context, @ColorRes color: Int) = ContextCompat.getColor(context, color)

@Suppress("DEPRECATION")
fun getColorStateListCompat(context: Context, @ColorRes color: Int) =
    ContextCompat.getColorStateList(context, color)!!

fun getLocale(context: Context): Locale {
    val config = context.resources.configuration
    // Android N (API 24) added a locale list; from then on its first entry is the primary locale,
    // while older versions read the single deprecated field.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.locales.get(0)
    } else {
        config.locale
    }
}

@Px
fun getDimensionPixelSize(context: Context, @DimenRes dimension: Int) =
    context.resources.getDimensionPixelSize(dimension)

fun getDrawableCompat(context: Context, @DrawableRes drawable: Int) =
    AppCompatResources.getDrawable(context, drawable)!!

fun getTintedDrawable(context: Context, @DrawableRes drawable: Int, @ColorInt tint: Int): Drawable {
    val compatDrawable = getDrawableCompat(context, drawable)
    // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
    // drawables loaded from the same resource.
    return DrawableCompat.wrap(compatDrawable).mutate().apply {
        DrawableCompat.setTint(this, tint)
    }
}

fun getThemeDrawable(context: Context, @AttrRes resId: Int): Drawable {
    val typedValue = TypedValue()

    context.theme.resolveAttribute(resId, typedValue, true)
    return getDrawableCompat(context, typedValue.resourceId)
}

fun cmToPixels(context: Context, cmValues: Float, xDirection: Boolean): Float {
    val metrics = context.resources.displayMetrics
    // Centimetres become inches by dividing by 2.54, then multiply by the screen's dots per inch
    // along the chosen axis; 2.54 cm at 320 xdpi gives 320 px.
    val diagonalInInches = cmValues / 2.54f
    return if (xDirection) {
        metrics.xdpi * diagonalInInches
    } else {
        metrics.ydpi * diagonalInInches
    }
}

/**
 * Returns Typeface.DEFAULT both when the lookup yields null and when the resource is not found;
 * the medium and regular variants below follow the same rule.
 */
fun getUbuntuBoldFont(context: Context): Typeface = try {
    ResourcesCompat.getFont(context, R.font.ubuntu_bold) ?: Typeface.DEFAULT
} catch (e: Resources.NotFoundException) {
    Typeface.DEFAULT
}

/**
 * The "ubuntu" family name is overridden: drawing and measuring both set the typeface loaded from
 * resources, so text measures and draws alike.
 */
fun getUbuntuBoldSpan(context: Context) = object : TypefaceSpan("ubuntu") {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = getUbuntuBoldFont(context)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = getUbuntuBoldFont(context)
    }
}

fun getUbuntuMediumFont(context: Context): Typeface = try {
    ResourcesCompat.getFont(context, R.font.ubuntu_medium) ?: Typeface.DEFAULT
} catch (e: Resources.NotFoundException) {
    Typeface.DEFAULT
}

fun getUbuntuMediumSpan(context: Context) = object : TypefaceSpan("ubuntu") {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = getUbuntuMediumFont(context)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = getUbuntuMediumFont(context)
    }
}

fun getUbuntuRegularFont(context: Context): Typeface = try {
    ResourcesCompat.getFont(context, R.font.ubuntu_regular) ?: Typeface.DEFAULT
} catch (e: Resources.NotFoundException) {
    Typeface.DEFAULT
}

fun getUbuntuRegularSpan(context: Context) = object : TypefaceSpan("ubuntu") {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = getUbuntuRegularFont(context)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = getUbuntuRegularFont(context)
    }
}

/**
 * Returns whether the EDGE_TO_EDGE feature flag is enabled.
 */
fun isEdgeToEdgeEnabled(): Boolean {
    return FlagResolverHolder.isEnabled(FeatureFlag.EDGE_TO_EDGE)
}

/**
 * Any Throwable from the package manager is logged and reported as no location support rather than
 * propagated.
 */
fun isLocationSupported(context: Context): Boolean {
    try {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
    } catch (e: Throwable) {
        ErrorLog.logError(e, "Failed to execute isSystemSupportLocation method!")
        return false
    }
}

fun createCircleOptions(context: Context, latLng: LatLng): CircleOptions = createCircleOptionsFull(
    context = context,
    latLng = latLng,
    radius = dpToPixels(180),
    strokeWidth = dpToPixels(1)
)

fun createCircleOptionsWithRadius(
    context: Context,
    latLng: LatLng,
    @Px radius: Int
): CircleOptions = createCircleOptionsFull(
    context = context,
    latLng = latLng,
    radius = radius,
    strokeWidth = dpToPixels(1)
)

/**
 * Radius and stroke width are widened to Double and Float; fill and stroke colours always come
 * from the same two resources.
 */
fun createCircleOptionsFull(
    context: Context,
    latLng: LatLng,
    @Px radius: Int,
    @Px strokeWidth: Int
): CircleOptions = CircleOptions()
    .center(latLng)
    .radius(radius.toDouble())
    .strokeWidth(strokeWidth.toFloat())
    .fillColor(getColorCompat(context, R.color.green_corner_button_pressed))
    .strokeColor(getColorCompat(context, R.color.accent))
