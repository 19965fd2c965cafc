/*
 * Stacks a map view over the whole measured area, with a square my-location button pinned near the
 * bottom-right corner. The constructor builds the map with its toolbar disabled and adds the map
 * before the button, so the button draws above the map. onMeasure gives the map exactly the
 * incoming size and gives the button its layout-param size. onLayout then places both children
 * from those measured sizes.
 */
package classifieds.yalla.features.search.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import classifieds.yalla.features.location.MapView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.setBackgroundDrawableCompat
import classifieds.yalla.shared.setStateListAnimatorRes
import com.google.android.gms.maps.GoogleMapOptions
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

class MapContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val endMargin = DimensionUtils.dpToPx(16)
    private val buttonSize = DimensionUtils.dpToPx(48)
    private val bottomMargin = DimensionUtils.dpToPx(40)

    val mapView: MapView
    val myLocationBtn: ImageButton

    override fun hasOverlappingRendering() = false

    init {
        val options = GoogleMapOptions().mapToolbarEnabled(false)
        mapView = MapView(context, options)
        myLocationBtn = object : ImageButton(context) {
            override fun hasOverlappingRendering() = false
        }.apply {
            setImageDrawable(context.getTintedDrawable(DrawableIds.ic_target, context.getColorCompat(ColorIds.map_location_icon_tint)))
            setBackgroundDrawableCompat(context.getDrawableCompat(DrawableIds.round_white_btn_selector))
            setStateListAnimatorRes(DrawableIds.button_state_list_anim_material)
        }
        setWillNotDraw(false)
        addView(mapView)
        // These params fix the button at buttonSize square, and onMeasure reads them back as exact
        // sizes.
        addView(myLocationBtn, LayoutParams(buttonSize, buttonSize))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The map starts at paddingTop and keeps its full measured size.
        mapView.layout(0, paddingTop, mapView.measuredWidth, paddingTop + mapView.measuredHeight)

        // For example, if endMargin is 48px and the button is 144px, a 1080px-wide view puts the
        // button's left edge at 1080 - (48 + 144) = 888. The top edge is found the same way from
        // the height and bottomMargin.
        val left = (r - l) - (endMargin + myLocationBtn.measuredWidth)
        val top = (b - t) - (bottomMargin + myLocationBtn.measuredHeight)
        myLocationBtn.layout(left, top, left + myLocationBtn.measuredWidth, top + myLocationBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the spec sizes are read and the modes are ignored, so this view always claims the
        // full space it is offered.
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)

        // A GONE map is skipped here, and onLayout then uses whatever size the map was last
        // measured at.
        if (mapView.visibility != GONE) {
            mapView.measure(
                    View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
        }
        myLocationBtn.measure(
                View.MeasureSpec.makeMeasureSpec(myLocationBtn.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(myLocationBtn.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(w, h)
    }
}
