/*
 * A custom view group that stacks a toolbar above a map view. The toolbar gets full width and its
 * own height, and the map takes all the remaining height. Top padding moves both children down.
 * With edge-to-edge enabled, that padding follows the top system window inset. The controller
 * drives both children through the public toolbar and mapView fields.
 */
package classifieds.yalla.features.location.show

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.features.location.MapView
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.gms.maps.GoogleMapOptions
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class ShowLocationLayout constructor(
    context: Context,
    private val resStorage: ResourceStorage,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    val toolbar = Toolbar(context)
    /**
     * The map's built-in toolbar is turned off through its options at construction.
     */
    val mapView = MapView(context, GoogleMapOptions().mapToolbarEnabled(false))

    init {
        setWillNotDraw(false)
        toolbar.setNavigationButton(DrawableRes.ic_arrow_back)
        // Default title, which ShowLocationController.onBindView replaces with the bundle title.
        toolbar.setTitle(resStorage.getString(StringRes.ad_complaint_title))
        toolbar.setBackgroundColor(context.resolveColor(ColorRes.themed_toolbar_background))
        addView(toolbar)
        addView(mapView)
        // Only with edge-to-edge: the top inset becomes top padding so the toolbar sits below the
        // status bar, and the other paddings are set to zero.
        if (isEdgeToEdgeEnabled()) {
            requestApplyInsetsWhenAttached()
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                setPadding(0, insets.systemWindowInsetTop, 0, 0)
                insets
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children span x = 0 to their measured width, so horizontal padding is not applied.
        val useLeft = 0
        var useTop = paddingTop
        toolbar.layout(
            useLeft,
            useTop,
            toolbar.measuredWidth,
            useTop + toolbar.measuredHeight
        )
        // With paddingTop 80 and a 150 px toolbar, the map starts at y = 230.
        useTop += toolbar.measuredHeight
        mapView.layout(
            useLeft,
            useTop,
            mapView.measuredWidth,
            useTop + mapView.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Vertical padding is counted first so the map gets only what is left. A height of 2000
        // with padding 80 and a 150 px toolbar leaves 1770 px for the map.
        var usedHeight = paddingTop + paddingBottom
        // The toolbar's height is taken exactly from its layout params, so that value must be a
        // concrete pixel size.
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        usedHeight += toolbar.measuredHeight

        mapView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height - usedHeight, MeasureSpec.EXACTLY)
        )
        // Claims the full size from the parent specs, whatever their mode.
        setMeasuredDimension(width, height)
    }
}
