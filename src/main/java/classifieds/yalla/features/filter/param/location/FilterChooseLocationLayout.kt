/*
 * Lays out the location filter screen on top of the base set-location layout. It adds four views:
 * a city/map switch, a floating whole-country button, a radius panel pinned to the bottom and a
 * cities list. showCitiesList and showMapView toggle visibility between the two modes, and the
 * search overrides hide or show the extra controls. onMeasure subtracts the fixed-height bars from
 * the height to size the map and lists. onLayout stacks the top bars, overlaps the content views
 * at the same top, and anchors the radius panel and my-location button to the bottom.
 */
package classifieds.yalla.features.filter.param.location

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.features.filter.param.location.widget.FilterChooseRadiusView
import classifieds.yalla.features.filter.param.location.widget.FilterSwitchLocationView
import classifieds.yalla.features.location.set.SetLocationLayout
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.color
import classifieds.yalla.shared.drawable
import classifieds.yalla.shared.tintedDrawable
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setStateAnimation
import classifieds.yalla.shared.initForInsets
import classifieds.yalla.shared.widgets.ColorBuilder
import classifieds.yalla.shared.widgets.DrawableBuilder
import classifieds.yalla.shared.widgets.ImageTextProgressButton
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class FilterChooseLocationLayout(
        context: Context,
        private val resStorage: ResourceStorage
) : SetLocationLayout(context, resStorage) {

    /**
     * Radius panel laid out against the bottom edge in onLayout; its fixed height is taken off the
     * map and list height in onMeasure.
     */
    val setLocationView = FilterChooseRadiusView(context, resStorage).apply {
        setBackgroundColor(context.color(ColorRes.themed_controller_background))
    }

    val countryBtn = ImageTextProgressButton(context).apply {
        text = resStorage.getString(StringRes.filter_v2_all_country)
        icon = DrawableBuilder().apply {
            drawable(context.tintedDrawable(
                    DrawableRes.ic_tiny_location_pin,
                    context.color(ColorRes.white_btn_selector_text_solid))
            )
        }.build()
        setBackgroundCompat(context.drawable(DrawableRes.round_white_btn_selector))
        setStateAnimation(DrawableRes.button_state_list_anim_material)
        setTextColor(ColorBuilder().apply {
            normalColor(context.color(ColorRes.white_btn_selector_text_solid))
            disabledColor(context.color(ColorRes.blue_grey))
        }.build())
    }

    /**
     * Starts hidden; only showMapView and hideSearch make it visible. Its 50dp height from addView
     * is what onMeasure forces.
     */
    val switchLocationButton = FilterSwitchLocationView(context).apply {
        val padding16 = 16.dp
        val padding8 = 8.dp
        setPadding(padding16, padding8, padding16, padding8)
        setBackgroundColor(context.color(ColorRes.themed_controller_background))
        leftRadioButton.text = resStorage.getString(StringRes.filter_city)
        rightRadioButton.text = resStorage.getString(StringRes.filter_map)
        visibility = View.GONE
    }

    /**
     * Starts hidden until showCitiesList, and is hidden again by showMapView.
     */
    val citiesList = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        setBackgroundColor(context.color(ColorRes.themed_controller_background))
        overScrollMode = View.OVER_SCROLL_NEVER
        visibility = View.GONE
    }

    init {
        // The LayoutParams given here are read back in onMeasure as exact sizes. The country
        // button's 200dp width is an upper bound there, not a fixed width.
        addView(switchLocationButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50.dp))
        addView(countryBtn, ViewGroup.LayoutParams(200.dp, 40.dp))
        addView(setLocationView)
        addView(citiesList)
        initForInsets()
        // With clipToPadding off, children may draw into the inset padding instead of being cut at
        // it.
        clipToPadding = false
        list.clipToPadding = false

        // Applies the inset values to this layout's top and bottom padding, and gives the bottom
        // value again to the radius panel and both lists. Their content can then scroll or draw
        // under the bottom inset while staying reachable. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                setPadding(0, insets.m(), 0, insets.j())
                setLocationView.setPadding(0, 0, 0, insets.j())
                list.setPadding(0, 0, 0, insets.j())
                citiesList.setPadding(0, 0, 0, insets.j())
                return insets
            }
        })
    }

    /**
     * Switches to list mode by clearing the search text, hiding the pin and every map-mode view,
     * and showing only the cities list. The switch is left as it was, so it stays available for
     * returning to map mode.
     */
    fun showCitiesList() {
        toolbar.searchView.setText("")
        setShowPin(false)
        mapView.visibility = View.GONE
        myLocationBtn.visibility = View.GONE
        list.visibility = View.GONE
        progressBar.visibility = View.GONE
        countryBtn.visibility = View.GONE
        setLocationView.visibility = View.GONE
        citiesList.visibility = View.VISIBLE
    }

    /**
     * Inverse of showCitiesList, except that the empty view is also hidden and the switch is made
     * visible. The base list's visibility is not changed here.
     */
    fun showMapView() {
        setShowPin(true)
        citiesList.visibility = View.GONE
        emptyView?.visibility = View.GONE
        progressBar.visibility = View.GONE
        mapView.visibility = View.VISIBLE
        myLocationBtn.visibility = View.VISIBLE
        countryBtn.visibility = View.VISIBLE
        setLocationView.visibility = View.VISIBLE
        switchLocationButton.visibility = View.VISIBLE
    }

    /**
     * The base hides its own search views; this also restores the three extra map-mode controls.
     */
    override fun hideSearch() {
        super.hideSearch()
        countryBtn.visibility = View.VISIBLE
        setLocationView.visibility = View.VISIBLE
        switchLocationButton.visibility = View.VISIBLE
    }

    /**
     * While searching, the country button, radius panel and switch are hidden so the base search
     * views are not covered.
     */
    override fun showSearch() {
        super.showSearch()
        countryBtn.visibility = View.GONE
        setLocationView.visibility = View.GONE
        switchLocationButton.visibility = View.GONE
    }

    /**
     * Everything except the radius panel and my-location button is placed from the top padding
     * down. The map, empty view, cities list and base list all share the same top y and overlap,
     * so visibility decides which one shows.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutHeight = bottom - top
        val layoutWidth = right - left
        var y = paddingTop

        toolbar.layout(0, y, toolbar.measuredWidth, y + toolbar.measuredHeight)
        y += toolbar.measuredHeight

        if (switchLocationButton.visibility != View.GONE) {
            switchLocationButton.layout(0, y, switchLocationButton.measuredWidth, y + switchLocationButton.measuredHeight)
            y += switchLocationButton.measuredHeight
        }

        // The country button floats over the map and does not push the content down
        if (countryBtn.visibility != View.GONE) {
            // Centred horizontally; this local left shadows the method's left parameter only
            // inside this block.
            val left = (layoutWidth - countryBtn.measuredWidth) / 2
            val buttonTop = y + dimen16dp
            countryBtn.layout(left, buttonTop, left + countryBtn.measuredWidth, buttonTop + countryBtn.measuredHeight)
        }

        if (mapView.visibility != View.GONE) {
            mapView.layout(0, y, mapView.measuredWidth, y + mapView.measuredHeight)

            // The pin is centred in the map and then raised by 24dp. For example, a map spanning
            // 0..1000 with a pin size of 96 gives pinTop = (1000 - 96) / 2 - 24dp.
            val pinLeft = mapView.left + (mapView.right - mapView.left - dimen48dp) / 2
            val pinTop = mapView.top + (mapView.bottom - mapView.top - dimen48dp) / 2 - 24.dp
            pinDrawable.setBounds(pinLeft, pinTop, pinLeft + dimen48dp, pinTop + dimen48dp)
            if (progressBar.visibility != View.GONE) {
                // The progress bar is placed at the pin's top-left corner rather than centred on
                // the map.
                progressBar.layout(pinLeft, pinTop, pinLeft + progressBar.measuredWidth, pinTop + progressBar.measuredHeight)
            }
        }

        val emptyView = emptyView
        if (emptyView != null && emptyView.visibility != View.GONE) {
            emptyView.layout(0, y, emptyView.measuredWidth, y + emptyView.measuredHeight)
        }

        if (citiesList.visibility != View.GONE) {
            citiesList.layout(0, y, citiesList.measuredWidth, y + citiesList.measuredHeight)
        }

        if (list.visibility != View.GONE) {
            list.layout(0, y, list.measuredWidth, y + list.measuredHeight)
        }

        // The radius panel is bottom-anchored by its measured height. It fills down to the
        // layout's bottom edge and uses its own bottom padding for the inset.
        y = layoutHeight - setLocationView.measuredHeight

        if (setLocationView.visibility != View.GONE) {
            setLocationView.layout(0, y, setLocationView.measuredWidth, y + setLocationView.measuredHeight)
        }

        if (myLocationBtn.visibility != View.GONE) {
            val buttonTop = y - (dimen36dp + myLocationBtn.measuredHeight)
            // Since right - left is the layout width, this right-aligns the button with a
            // dimen16dp margin. For left 0, right 1080 and width 144, buttonLeft = 1080 -
            // dimen16dp - 144. The button sits dimen36dp above the radius panel's top.
            val buttonLeft = right - (left + dimen16dp + myLocationBtn.measuredWidth)
            myLocationBtn.layout(buttonLeft, buttonTop, buttonLeft + myLocationBtn.measuredWidth, buttonTop + myLocationBtn.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // The remaining height starts below the top padding and has each visible fixed-height bar
        // subtracted. Bottom padding is not subtracted, so the map and lists extend into it.
        var availableHeight = heightSize - paddingTop

        toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        availableHeight -= toolbar.measuredHeight

        if (switchLocationButton.visibility != View.GONE) {
            switchLocationButton.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(switchLocationButton.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
            availableHeight -= switchLocationButton.measuredHeight
        }

        if (setLocationView.visibility != View.GONE) {
            setLocationView.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(setLocationView.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
            availableHeight -= setLocationView.measuredHeight
        }

        if (mapView.visibility != View.GONE) {
            mapView.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY)
            )
        }

        if (progressBar.visibility != View.GONE) {
            progressBar.measure(
                    View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        val emptyView = emptyView
        if (emptyView != null && emptyView.visibility != View.GONE) {
            // Only the empty view also loses the bottom padding, because it has no padding of its
            // own for the inset.
            emptyView.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableHeight - paddingBottom, View.MeasureSpec.EXACTLY)
            )
        }

        if (list.visibility != View.GONE) {
            list.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY)
            )
        }

        if (citiesList.visibility != View.GONE) {
            citiesList.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY)
            )
        }

        if (countryBtn.visibility != View.GONE) {
            // The button width is the smaller of its 200dp parameter width and the layout width
            // minus dimen32dp. For example, widthSize 360, dimen32dp 64 and a param width of 400
            // gives 296, so the button keeps side margins on narrow screens.
            var width = widthSize - dimen32dp
            if (width >= countryBtn.layoutParams.width) {
                width = countryBtn.layoutParams.width
            }

            countryBtn.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(countryBtn.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        if (myLocationBtn.visibility != View.GONE) {
            myLocationBtn.measure(
                    View.MeasureSpec.makeMeasureSpec(myLocationBtn.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(myLocationBtn.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        // The layout always takes the full size offered by the spec, whatever mode the spec
        // carries.
        setMeasuredDimension(widthSize, heightSize)
    }
}
