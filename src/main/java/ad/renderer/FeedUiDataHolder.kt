/*
 * Supplies the drawables, Glide transforms and colours used by feed ad cells, built from the
 * context's resources and localized strings. Shared drawables are built once: four sit behind lazy
 * holders, and five status badges are cached in nullable fields until clearBadges resets them. The
 * create methods return a new drawable on each call, often filled with a colour picked at random
 * from the accent colours, so each caller can size its own copy. Colour lists come from
 * DisplayInfo, and the random source is seeded from the current time.
 */
package ad.renderer

import android.content.Context
import app.random.RandomFactory
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.colors.CardColorProvider
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.lazyLoader
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.LabelDrawable
import classifieds.yalla.shared.widgets.RoundBorderDrawable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import glide.drawable.AnimatedRequestOptions
import drawnwidgets.CenteredDrawableWrapper
import java.util.Locale

class FeedUiDataHolder(
    private val context: Context,
    private val resStorage: LocalizedResources,
    cellInfo: AdCellWidthCalculator
) : CardColorProvider {


    //Lazy properties
    private val placeholderDrawable = lazyLoader { loadPlaceholder() }
    /**
     * Read through .value by the get methods. The create methods below build a new drawable on
     * every call instead.
     */
    private val deletedAdPlaceholder = lazyLoader { createDeletedAdPlaceholder() }
    private val chooseImagePlaceholder = lazyLoader { createChooseImagePlaceholder() }
    private val adPlaceholder = lazyLoader { createAdPlaceholder() }

    /**
     * Each badge getter fills its field on first call, and clearBadges sets them back to null, so
     * a badge is built at most once between resets.
     */
    private var deactivatedBadge: LabelDrawable? = null
    private var rejectedBadge: LabelDrawable? = null
    private var waitingBadge: LabelDrawable? = null
    private var pendingPaymentBadge: LabelDrawable? = null
    private var freedomRecyclingBadge: LabelDrawable? = null

    /**
     * Seeded from the current time, so the random colour picks differ from run to run.
     */
    private val random = RandomFactory.create(System.currentTimeMillis())
    val imageTransform = CircleCrop()
    /**
     * bindAdImage passes this first to transform, so images are centre-cropped before their
     * corners are rounded.
     */
    val transitionFactory = CenterCrop()
    /**
     * Glide reads 16 here as raw pixels, while the medium and large radii are converted from dp to
     * pixels.
     */
    val roundedCornersSmall = RoundedCorners(16)
    val roundedCornersMedium = RoundedCorners(DimensionUtils.dpToPxInt(5))
    val roundedCornersLarge = RoundedCorners(DimensionUtils.dpToPxInt(16))
    val crossFadeOptions = AnimatedRequestOptions.withCrossFade()

    private fun loadPlaceholder() = context.loadDrawable(DrawableIds.ic_placeholder)

    private fun createChooseImagePlaceholder(): CenteredDrawableWrapper {
        val placeholder = CenteredDrawableWrapper(context.loadDrawable(DrawableIds.ic_photogallery_choose_pic))
        placeholder.setFillColor(context.resolveColor(ColorIds.user_icon_bg))
        placeholder.setRadius(DimensionUtils.dpToPxFloat(16f))
        return placeholder
    }

    private fun createDeletedAdPlaceholder(): CenteredDrawableWrapper {
        val placeholder = CenteredDrawableWrapper(context.loadDrawable(DrawableIds.ic_chat_ad_deleted))
        placeholder.setFillColor(context.resolveColor(ColorIds.themed_blocked_color))
        placeholder.setRadius(DimensionUtils.dpToPxFloat(4f))
        placeholder.setBorderColor(context.resolveColor(ColorIds.themed_blocked_stroke_color))
        return placeholder
    }

    private fun createAdPlaceholder(): CenteredDrawableWrapper {
        val placeholder = CenteredDrawableWrapper(context.loadDrawable(DrawableIds.ic_chat_ad_placeholder))
        placeholder.setRadius(DimensionUtils.dpToPxFloat(8f))
        // The fill colour is a random accent colour chosen when this drawable is built.
        placeholder.setFillColor(accentColors[random.nextInt(accentColors.size)])
        return placeholder
    }

    /**
     * A given colorId is used as the fill colour as is, without going through resolveColor. When
     * it is null, a random accent colour is picked. Each call builds a new wrapper.
     */
    fun createPlaceholder(colorId: Int? = null): CenteredDrawableWrapper {
        val placeholder = CenteredDrawableWrapper(placeholderDrawable.value)
        placeholder.setFillColor(colorId ?: accentColors[random.nextInt(accentColors.size)])
        placeholder.setRadius(DimensionUtils.dpToPxFloat(16f))
        return placeholder
    }

    /**
     * Both arguments must be non-null. If either is missing, the result is a generic placeholder
     * with a random accent colour, which bindAdImage relies on when categoryColor is null.
     */
    fun createCategoryPlaceholder(categoryImage: Int?, categoryColor: Int?) =
        if (categoryImage != null && categoryColor != null) {
            val wrapper = CenteredDrawableWrapper(context.loadDrawable(categoryImage))
            wrapper.setFillColor(context.resolveColor(categoryColor))
            wrapper.setRadius(DimensionUtils.dpToPxFloat(16f))
            wrapper
        } else createPlaceholder()

    fun getDeletedAdPlaceholder(): CenteredDrawableWrapper = deletedAdPlaceholder.value

    fun getAdPlaceholder() = adPlaceholder.value

    fun getChooseImagePlaceholder() = chooseImagePlaceholder.value

    fun getPlaceholderDrawable() = placeholderDrawable.value

    /**
     * A new instance on each call, so every cell can set its own intrinsic size without affecting
     * others.
     */
    fun createColorPlaceholder(): RoundBorderDrawable {
        val drawable = RoundBorderDrawable()
        drawable.setFillColor(accentColors[random.nextInt(accentColors.size)])
        drawable.setRadius(DimensionUtils.dpToPxFloat(16f))
        return drawable
    }

    /**
     * Built on the first call and cached in waitingBadge, then returned from the cache until
     * clearBadges. Its text is the localized status upper-cased with the device's default locale.
     */
    fun getWaitingBadge(): LabelDrawable {
        if (waitingBadge == null) {
            val labelDrawable = LabelDrawable(context)
            labelDrawable.setBackgroundColor(context.resolveColor(ColorIds.status_badge_color))
            val text = resStorage
                .getString(StringResources.feed_waiting_status)
                .uppercase(Locale.getDefault())
            labelDrawable.setText(text)
            waitingBadge = labelDrawable
            return labelDrawable
        }
        return waitingBadge!!
    }


    /**
     * Same build-once caching as getWaitingBadge, using the deactivated string and the themed
     * deactivated colour.
     */
    fun getDeactivatedBadge(): LabelDrawable {
        if (deactivatedBadge == null) {
            val labelDrawable = LabelDrawable(context)
            labelDrawable.setBackgroundColor(context.resolveColor(ColorIds.themed_deactivated_badge_color))
            val text = resStorage
                .getString(StringResources.deactivated)
                .uppercase(Locale.getDefault())
            labelDrawable.setText(text)
            deactivatedBadge = labelDrawable
            return labelDrawable
        }
        return deactivatedBadge!!
    }

    /**
     * Same build-once caching, with an orange background and the pending-payment string.
     */
    fun getPendingPaymentBadge(): LabelDrawable {
        if (pendingPaymentBadge == null) {
            val labelDrawable = LabelDrawable(context)
            labelDrawable.setBackgroundColor(context.resolveColor(ColorIds.orange))
            val text = resStorage.getString(StringResources.feed_pending_payment_status)
                .uppercase(Locale.getDefault())
            labelDrawable.setText(text)
            pendingPaymentBadge = labelDrawable
            return labelDrawable
        }
        return pendingPaymentBadge!!
    }

    /**
     * Same build-once caching, with the accent background and the freedom recycling string.
     */
    fun getFreedomRecyclingBadge(): LabelDrawable {
        if (freedomRecyclingBadge == null) {
            val labelDrawable = LabelDrawable(context)
            labelDrawable.setBackgroundColor(context.resolveColor(ColorIds.accent))
            val text = resStorage.getString(StringResources.freedom_recycling)
                .uppercase(Locale.getDefault())
            labelDrawable.setText(text)
            freedomRecyclingBadge = labelDrawable
            return labelDrawable
        }
        return freedomRecyclingBadge!!
    }

    /**
     * Same build-once caching, with the rejected red background and the rejected status string.
     */
    fun getRejectedBadge(): LabelDrawable {
        if (rejectedBadge == null) {
            val labelDrawable = LabelDrawable(context)
            labelDrawable.setBackgroundColor(context.resolveColor(ColorIds.red_rejected))
            val text = resStorage.getString(StringResources.feed_rejected_status)
                .uppercase(Locale.getDefault())
            labelDrawable.setText(text)
            rejectedBadge = labelDrawable
            return labelDrawable
        }
        return rejectedBadge!!
    }

    /**
     * After this, the next call to each getter rebuilds its badge, reading colours and strings
     * again from context and resStorage.
     */
    fun clearBadges() {
        deactivatedBadge = null
        rejectedBadge = null
        waitingBadge = null
        pendingPaymentBadge = null
        freedomRecyclingBadge = null
    }

    /**
     * Picks one card colour from DisplayInfo at random.
     */
    override fun randomCardColor()=cardColors[random.nextInt(cardColors.size)]

    /**
     * Gives the same kind of result as randomAccentColor: the accent colour at a random index.
     */
    fun randomTintColor(): Int {
        val index = random.nextInt(accentColors.size)
        return accentColors[index]
    }

    fun randomAccentColor() = accentColors[random.nextInt(accentColors.size)]


    /**
     * Read from DisplayInfo on every access rather than stored, so each random pick calls it
     * twice, once for the size and once for the element.
     */
    private val accentColors: IntArray
        get() = DisplayInfo.accentColors()

    private val cardColors
        get() = DisplayInfo.cardColors()
}
