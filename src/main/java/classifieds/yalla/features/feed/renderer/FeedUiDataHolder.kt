/*
 * Holds the drawables, Glide transformations, status badges and random colors that feed cells
 * reuse, so cells read them from one shared holder instead of building them. Drawables are built
 * lazily on first read. Badges are built on first read and kept in nullable cache fields until
 * clearBadges empties them. Every color pick draws from one time-seeded Random. As a
 * RandomPlaceholderProvider it picks from AppColors.placeholderColors(), while the other pickers
 * use the accent palette.
 */
package classifieds.yalla.features.feed.renderer

import B5.RandomPlaceholderProvider
import E6.RoundedDrawable
import com.lalafo.R.string as StringIds
import android.content.Context
import android.graphics.drawable.Drawable
import classifieds.yalla.app.AppColors
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.fastLazy
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.widgets.Badge
import classifieds.yalla.shared.widgets.Spacer
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.util.Locale
import kotlin.random.Random
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

class FeedUiDataHolder(private val context: Context, private val resStorage: ResStorage, cellInfo: CellInfo) : RandomPlaceholderProvider {
    /**
     * Each badge cache is null until its getter first runs and again after clearBadges. Once set,
     * later reads return it unchanged even if strings or colors have changed since.
     */
    private var deactivatedBadgeCache: Badge? = null
    private var rejectedBadgeCache: Badge? = null
    private var waitingBadgeCache: Badge? = null
    private var pendingPaymentBadgeCache: Badge? = null
    private var recyclingBadgeCache: Badge? = null

    /**
     * Built once and reused; createImagePlaceholder wraps this same Drawable in a new
     * RoundedDrawable on every call.
     */
    val imagePlaceholderIcon: Drawable by fastLazy { getDrawableCompat(context, DrawableIds.ic_placeholder) }
    val chatAdBlockedDrawable by fastLazy { RoundedDrawable(getDrawableCompat(context, DrawableIds.ic_chat_ad_deleted)).apply { color = getColorCompat(context, ColorIds.themed_blocked_color); cornerRadius = dpToPx(4f); strokeColor = getColorCompat(context, ColorIds.themed_blocked_stroke_color) } }
    val photogalleryChooseDrawable by fastLazy { RoundedDrawable(getDrawableCompat(context, DrawableIds.ic_photogallery_choose_pic)).apply { color = getColorCompat(context, ColorIds.user_icon_bg);cornerRadius = dpToPx(16f) } }
    /**
     * The accent color is drawn once, on first access, so every later use of this placeholder
     * shows that same color for the life of the holder.
     */
    val chatAdPlaceholder by fastLazy { RoundedDrawable(getDrawableCompat(context, DrawableIds.ic_chat_ad_placeholder)).apply { cornerRadius = dpToPx(8f); color = accentColors()[random.nextInt(accentColors().size)] } }
    val fitTransform: CircleCrop = CircleCrop()
    val cropTransform: CenterCrop = CenterCrop()
    /**
     * Glide's RoundedCorners takes its radius in pixels, so this one is 16 px at any density,
     * while smallCorners and largeCorners pass their dp values through dpToPxInt first.
     */
    val defaultCorners: RoundedCorners = RoundedCorners(16)
    val smallCorners: RoundedCorners = RoundedCorners(dpToPxInt(5))
    val largeCorners: RoundedCorners = RoundedCorners(dpToPxInt(16))
    val crossFadeFactory: F7.k_2 = F7.k_2.h()
    /**
     * Seeded with the current time, so holders created in different milliseconds give different
     * color sequences. Every picker below reads this one generator, so each pick advances the
     * shared sequence.
     */
    private val random = Random(System.currentTimeMillis())

    private fun accentColors(): IntArray = AppColors.accentColors()

    private fun placeholderColors(): IntArray = AppColors.placeholderColors()

    /**
     * Picks uniformly from the accent palette. Like every picker here, nextInt throws if the
     * palette is empty.
     */
    fun getRandomAccentColor(): Int = accentColors()[random.nextInt(accentColors().size)]

    /**
     * Same pick as getRandomAccentColor; each call consumes one value from random.
     */
    fun nextAccentColor(): Int = accentColors()[random.nextInt(accentColors().size)]

    /**
     * A null placeholderColor means a random accent color. A value that is given is used as the
     * color itself, not resolved as a resource id.
     */
    fun createImagePlaceholder(placeholderColor: Int? = null): RoundedDrawable {
        return RoundedDrawable(imagePlaceholderIcon).apply {
            color = placeholderColor ?: accentColors()[random.nextInt(accentColors().size)]
            cornerRadius = dpToPx(16f)
        }
    }

    /**
     * The icon is used only when both values are present, and headerColor is a color resource
     * resolved through getColorCompat. If either is null, for example an icon with no header
     * color, the result is a random-accent image placeholder instead.
     */
    fun createIconDrawable(iconId: Int?, headerColor: Int?): RoundedDrawable = if (iconId != null && headerColor != null) {
        RoundedDrawable(getDrawableCompat(context, iconId)).apply {
            color = getColorCompat(context, headerColor)
            cornerRadius = dpToPx(16f)
        }
    } else {
        createImagePlaceholder()
    }

    /**
     * A read builds the badge only when the cache is empty, then stores it through also, so later
     * reads return the same instance. Its text is upper-cased in the device default locale at
     * build time.
     */
    val pendingPaymentBadge: Badge
        get() = pendingPaymentBadgeCache ?: Badge(context).apply {
            setBackgroundColor(getColorCompat(context, ColorIds.orange))
            setText(resStorage.getString(StringIds.feed_pending_payment_status).uppercase(Locale.getDefault()))
        }.also { pendingPaymentBadgeCache = it }

    val rejectedBadge: Badge
        get() = rejectedBadgeCache ?: Badge(context).apply {
            setBackgroundColor(getColorCompat(context, ColorIds.red_rejected))
            setText(resStorage.getString(StringIds.feed_rejected_status).uppercase(Locale.getDefault()))
        }.also { rejectedBadgeCache = it }

    val waitingBadge: Badge
        get() = waitingBadgeCache ?: Badge(context).apply {
            setBackgroundColor(getColorCompat(context, ColorIds.status_badge_color))
            setText(resStorage.getString(StringIds.feed_waiting_status).uppercase(Locale.getDefault()))
        }.also { waitingBadgeCache = it }

    val deactivatedBadge: Badge
        get() = deactivatedBadgeCache ?: Badge(context).apply {
            setBackgroundColor(getColorCompat(context, ColorIds.themed_deactivated_badge_color))
            setText(resStorage.getString(StringIds.deactivated).uppercase(Locale.getDefault()))
        }.also { deactivatedBadgeCache = it }

    val recyclingBadge: Badge
        get() = recyclingBadgeCache ?: Badge(context).apply {
            setBackgroundColor(getColorCompat(context, ColorIds.accent))
            setText(resStorage.getString(StringIds.freedom_recycling).uppercase(Locale.getDefault()))
        }.also { recyclingBadgeCache = it }

    /**
     * Resets every badge cache, so the next read of each badge property rebuilds it with the
     * strings and colors current at that moment.
     */
    fun clearBadges() {
        deactivatedBadgeCache = null
        rejectedBadgeCache = null
        waitingBadgeCache = null
        pendingPaymentBadgeCache = null
        recyclingBadgeCache = null
    }


    /**
     * Each call returns a new Spacer with a fresh random accent color and a 16 dp height.
     */
    fun createSpacer(): Spacer = Spacer().apply {
        color = accentColors()[random.nextInt(accentColors().size)]
        height = dpToPx(16f)
    }

    /**
     * Draws count entries with replacement from the placeholder palette, so repeats are possible.
     * A count of 0 gives an empty list, and a negative count makes List throw.
     */
    override fun randomPlaceholderIds(count: Int): List<Int> {
        val colors = placeholderColors()
        return List(count) { colors[random.nextInt(colors.size)] }
    }

    /**
     * Single-value form of randomPlaceholderIds, drawing from the same palette and the same
     * generator.
     */
    override fun randomPlaceholderId(): Int = placeholderColors()[random.nextInt(placeholderColors().size)]
}
