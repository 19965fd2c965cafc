package classifieds.yalla.app

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager
import classifieds.yalla.features.settings.location.language.wrapContext
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.resolveColor
import kotlin.math.abs
import kotlin.math.ceil
import app.resources2.ColorIds
import analytics.events.DimenIds
import analytics.events.FlagIds

/**
 * Process-wide display state. Fields keep their defaults (density 1, columns 0, size 0×0) until
 * updateDisplayMetrics runs.
 */
object DisplayInfo {

  var tag: String? = null
  var isDebug: Boolean = false
  var isCompact: Boolean = false
  var isTablet: Boolean = false
    private set
  var isSmallScreen: Boolean = false
    private set
  var density = 1.0f
    private set
  var scaledDensity = 1.0f
    private set
  private val screenSize = Point()
  var columns = 0
    private set
  var maxColumns = 0
    private set
  var shimmerColorBlend = 0.0f
    private set
  var placeholderResIds = intArrayOf()
    private set
  var placeholderColors = intArrayOf()
    private set
  // The ten category colors, resolved with the placeholder colors.
  private var categoryColors = intArrayOf()
  val cache = mutableMapOf<Any, Any>()

  val screenWidth: Int
    get() = screenSize.x

  val screenHeight: Int
    get() = screenSize.y

  fun width(): Int = screenSize.x

  fun isLandscape(): Boolean = screenWidth > screenHeight

  // A tablet whose shortest side is at least 720 dp.
  fun isLargeTablet(): Boolean = isTablet && minOf(screenSize.x, screenSize.y) / density >= 720f

  // Spans of the staggered feed grid: one per column.
  fun spanCount(): Int = columns

  // Hash of the current analytics session; null until a session starts.
  private var sessionId: String? = null

  fun getSessionId(): String? = sessionId

  fun setSessionId(id: String?) {
    sessionId = id
  }

  fun sessionHash(): String? = sessionId

  // Set once the NPS rating dialog has been shown in this process.
  private var showOldAl = false

  fun setShowOldAl(show: Boolean) {
    showOldAl = show
  }

  // Set once the rate-us dialog has been shown in this process.
  private var ratingDialogShown = false

  fun setRatingDialogShown(shown: Boolean) {
    ratingDialogShown = shown
  }

  // Tints that feed items pick from at random.
  fun accentColors(): IntArray = categoryColors

  // Card backgrounds that feed items pick from at random.
  fun cardColors(): IntArray = placeholderColors

  // Feed cards that fit on one screen: full columns of square cells as tall as the screen.
  fun itemsPerScreen(): Int = columns * (screenSize.y / (screenSize.x / columns))

  fun init(context: Context) {
    // Requires App.instance.appComponent to be built already.
    App.instance.appComponent
      .localizedResources()
      .attachContext(context)
    updateDisplayMetrics(context, null)
  }

  fun initWithLocale(
    context: Context,
    storage: LocaleStorage,
  ) {
    context.attachLocale(storage)
    // This does not refresh the screen metrics; only updateDisplayMetrics does.
    context.loadPlaceholderColors()
    context.loadShimmerBlend()
  }

  fun applyLocale(storage: LocaleStorage) {
    App.instance.attachLocale(storage)
  }

  fun applyLocale(context: Context, storage: LocaleStorage) = initWithLocale(context, storage)

  /** Attaches the localized resources back to the application once an activity is gone. */
  fun releaseLocale(storage: LocaleStorage) = applyLocale(storage)

  fun updateConfiguration(context: Context, newConfig: Configuration?) = updateDisplayMetrics(context, newConfig)

  fun updateDisplayMetrics(
    context: Context,
    newConfig: Configuration?,
  ) {
    // A null config falls back to the resources' current configuration.
    val config = newConfig ?: context.resources.configuration
    density = context.resources.displayMetrics.density
    scaledDensity = context.resources.displayMetrics.scaledDensity
    (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = it.currentWindowMetrics.bounds
        screenSize.set(bounds.width(), bounds.height())
      } else {
        @Suppress("DEPRECATION")
        it.defaultDisplay?.getSize(screenSize)
      }
    }

    // The configuration size wins unless it is within a few pixels of the measured one.
    if (config.screenWidthDp != 0) {
      // For example, 360dp at density 2.75 gives 990px. A measured 1080 differs by 90, so 990
      // wins.
      val width = ceil(config.screenWidthDp * density).toInt()
      if (abs(screenSize.x - width) > 3) {
        screenSize.x = width
      }
    }

    if (config.screenHeightDp != 0) {
      val height = ceil(config.screenHeightDp * density).toInt()
      if (abs(screenSize.y - height) > 3) {
        screenSize.y = height
      }
    }

    isTablet = context.resources.getBoolean(FlagIds.is_tablet)
    isSmallScreen = screenSize.isSmallScreenFor(density)
    // Tablets get 3 columns (6 at most), phones get 2 (4 at most).
    columns = if (isTablet) 3 else 2
    maxColumns = if (isTablet) 6 else 4
  }

  private fun android.graphics.Point.isSmallScreenFor(density: Float): Boolean {
    val shortestSide = minOf(x, y)
    // Works in dp. For example, 1080px / 2.75 ≈ 393dp, which counts as small. The cutoff is 700dp.
    return (shortestSide / density) <= 700f
  }

  private fun Context.loadPlaceholderColors() {
    placeholderResIds = intArrayOf(
      ColorIds.placeholder_1,
      ColorIds.placeholder_2,
      ColorIds.placeholder_3,
      ColorIds.placeholder_4,
    )
    // Colors are resolved now and stored as ints, so a later theme change shows only after this
    // runs again.
    placeholderColors = placeholderResIds.map { resolveColor(it) }.toIntArray()
    categoryColors = intArrayOf(
      ColorIds.category_1, ColorIds.category_2, ColorIds.category_3, ColorIds.category_4, ColorIds.category_5,
      ColorIds.category_6, ColorIds.category_7, ColorIds.category_8, ColorIds.category_9, ColorIds.category_10,
    ).map { resolveColor(it) }.toIntArray()
  }

  private fun Context.attachLocale(storage: LocaleStorage) {
    App.instance.appComponent
      .localizedResources()
      .attachContext(wrapContext(this, storage))
  }

  private fun Context.loadShimmerBlend() {
    TypedValue().also {
      resources.getValue(DimenIds.shimmer_color_blend, it, true)
    }.apply {
      shimmerColorBlend = float
    }
  }
}
