/*
 * Extends the set-location layout with a set-location button floating at the bottom and a centred
 * my-location button under the toolbar, and places every child by hand. onMeasure gives the
 * toolbar full width and gives the map, empty view and list the height left below it. It gives
 * both buttons their layout-param sizes, with width capped at the width minus dimen32dp. onLayout
 * stacks the toolbar at the top padding and overlays map, list and empty view below it, with the
 * buttons above them. Window insets become padding. Opening search hides both buttons and closing
 * it shows them again.
 */
package classifieds.yalla.features.ad.postingv2.params.location

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.features.location.set.SetLocationLayout
import classifieds.yalla.shared.contextColor
import classifieds.yalla.shared.contextDrawable
import classifieds.yalla.shared.contextIcon
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setForegroundResource
import classifieds.yalla.shared.setupKeyboardInsets
import classifieds.yalla.shared.widgets.ColorBuilder
import classifieds.yalla.shared.widgets.DrawableBuilder
import classifieds.yalla.shared.widgets.ImageTextProgressButton
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import com.lalafo.R.attr as StyleRes

/**
 * ViewConstructor lint is suppressed because the only constructor also needs a ResourceStorage, so
 * the view is built in code, as the controller does.
 */
@SuppressLint("ViewConstructor")
class AddressMapParamLayout(context: Context, private val resStorage: ResourceStorage) : SetLocationLayout(context, resStorage) {
    /**
     * Styled from the submitButtonStyle theme attribute; the label is looked up through
     * ResourceStorage by string id.
     */
    val setLocationBtn = ProgressButton(context, null, StyleRes.submitButtonStyle).apply {
        text = resStorage.getString(StringRes.set_location)
    }

    val myLocationButton = ImageTextProgressButton(context).apply {
        // ColorBuilder gives a colour state list, so the text switches between the pressed and
        // normal colours; the pin icon uses the same colour as the pressed text.
        setTextColor(ColorBuilder().apply {
            pressed(context.contextColor(ColorRes.white_btn_selector_text_solid))
            normal(context.contextColor(ColorRes.blue_grey))
        }.build())
        text = resStorage.getString(StringRes.posting_v2_choose_location_param_my_location)
        icon = DrawableBuilder().apply {
            icon(context.contextIcon(DrawableRes.ic_tiny_location_pin,
                context.contextColor(ColorRes.white_btn_selector_text_solid)))
        }.build()
        setBackgroundCompat(context.contextDrawable(DrawableRes.round_white_btn_selector))
        setForegroundResource(DrawableRes.button_state_list_anim_material)
    }

    init {
        // Hides the base layout's own my-location control so that only myLocationButton shows.
        myLocationBtn.visibility = View.GONE
        // These layout params only carry preferred sizes; onMeasure reads them and may narrow the
        // width.
        addView(myLocationButton, ViewGroup.LayoutParams(235.dp, 40.dp))
        addView(setLocationBtn, MarginLayoutParams(340.dp, 48.dp))
        toolbar.searchView.hint = resStorage.getString(StringRes.posting_v2_choose_location_param_street_and_house_number)
        toolbar.searchView.editText.isEnabled = false
        // The top inset pushes the toolbar below the status bar and the bottom inset lifts the
        // set-location button. The list gets only the bottom inset, and with clipToPadding off its
        // rows can still draw into that padding.
        setupKeyboardInsets()
        clipToPadding = false
        list.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            list.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    /**
     * The base class switches to search first; both buttons then stay hidden until hideSearch
     * makes them visible again.
     */
    override fun showSearch() {
        super.showSearch()
        setLocationBtn.visibility = View.GONE
        myLocationButton.visibility = View.GONE
    }

    override fun hideSearch() {
        super.hideSearch()
        setLocationBtn.visibility = View.VISIBLE
        myLocationButton.visibility = View.VISIBLE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        var paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        val width = r - l
        val height = b - t
        // These are the right and bottom content edges in local coordinates, not sizes.
        val contentWidth = width - paddingRight
        val contentHeight = height - paddingBottom
        // The toolbar starts at the top padding. paddingTop then grows by the toolbar height, so
        // every later child starts below the toolbar.
        toolbar.layout(0, paddingTop, toolbar.measuredWidth, paddingTop + toolbar.measuredHeight)
        paddingTop += toolbar.measuredHeight
        val myLocationBtnTop = paddingTop + dimen16dp
        // Centres within the padded width. Example: width 1080, no side padding and a 705 px
        // button give left = (1080 - 705) / 2 = 187.
        val myLocationBtnLeft = paddingLeft + (contentWidth - paddingLeft - myLocationButton.measuredWidth) / 2
        myLocationButton.layout(myLocationBtnLeft, myLocationBtnTop, myLocationButton.measuredWidth + myLocationBtnLeft, myLocationBtnTop + myLocationButton.measuredHeight)
        // The map fills the area below the toolbar; the my-location button laid out above overlaps
        // its top.
        mapView.layout(0, paddingTop, mapView.measuredWidth, mapView.measuredHeight + paddingTop)
        // The pin is dimen48dp square, centred on the map horizontally and raised 24.dp above the
        // vertical centre. Example: a map 1000 px tall, with dimen48dp at 144 and 24.dp at 72,
        // gives top = (1000 - 144) / 2 - 72 = 356 and bottom = 500.
        pinDrawable.setBounds(
            mapView.let { it.left + (it.right - it.left - dimen48dp) / 2 },
            mapView.let { it.top + (it.bottom - it.top - dimen48dp) / 2 - 24.dp },
            mapView.let { it.left + (it.right - it.left - dimen48dp) / 2 } + dimen48dp,
            mapView.let { it.top + (it.bottom - it.top - dimen48dp) / 2 - 24.dp } + dimen48dp
        )
        // The progress bar shares the pin's top-left corner but keeps its own measured size, so it
        // sits over the pin.
        if (progressBar.visibility != View.GONE) {
            progressBar.layout(
                mapView.let { it.left + (it.right - it.left - dimen48dp) / 2 },
                mapView.let { it.top + (it.bottom - it.top - dimen48dp) / 2 - 24.dp },
                mapView.let { it.left + (it.right - it.left - dimen48dp) / 2 } + progressBar.measuredWidth,
                mapView.let { it.top + (it.bottom - it.top - dimen48dp) / 2 - 24.dp } + progressBar.measuredHeight
            )
        }
        // GONE children are skipped here because onMeasure did not measure them either.
        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.layout(0, paddingTop, it.measuredWidth, it.measuredHeight + paddingTop)
            }
        }
        // The list covers the same area as the map, on top of it.
        if (list.visibility != View.GONE) {
            list.layout(0, paddingTop, list.measuredWidth, list.measuredHeight + paddingTop)
        }
        val setLocationBtnLeft = paddingLeft + (contentWidth - paddingLeft - setLocationBtn.measuredWidth) / 2
        // The button's bottom sits dimen32dp above the bottom content edge. Example: height 2000,
        // bottom padding 100, a 144 px button and dimen32dp of 96 give top = 1900 - 240 = 1660.
        val setLocationBtnTop = contentHeight - (dimen32dp + setLocationBtn.measuredHeight)
        setLocationBtn.layout(setLocationBtnLeft, setLocationBtnTop, setLocationBtnLeft + setLocationBtn.measuredWidth, setLocationBtnTop + setLocationBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // The toolbar's layout-param height is used as an exact size, so it must hold a fixed
        // pixel height.
        toolbar.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        // Map, empty view and list each get full width and the height left below the toolbar, so
        // they overlap in one region.
        if (mapView.visibility != View.GONE) {
            mapView.measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight - toolbar.measuredHeight, View.MeasureSpec.EXACTLY)
            )
        }
        if (progressBar.visibility != View.GONE) {
            // The progress bar takes its fixed layout-param width and height.
            progressBar.measure(
                View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }
        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxHeight - toolbar.measuredHeight, View.MeasureSpec.EXACTLY)
                )
            }
        }
        if (list.visibility != View.GONE) {
            list.measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight - toolbar.measuredHeight, View.MeasureSpec.EXACTLY)
            )
        }
        // Uses the layout-param width unless the view is narrower. Example: maxWidth 900,
        // dimen32dp 96 and a param width of 1020 give 900 - 96 = 804.
        val newWidth = if (maxWidth - dimen32dp < setLocationBtn.layoutParams.width) maxWidth - dimen32dp else setLocationBtn.layoutParams.width
        setLocationBtn.measure(
            View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(setLocationBtn.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        val buttonWeight = if (maxWidth - dimen32dp < myLocationButton.layoutParams.width) maxWidth - dimen32dp else myLocationButton.layoutParams.width
        myLocationButton.measure(
            View.MeasureSpec.makeMeasureSpec(buttonWeight, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(myLocationButton.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        // Takes the full offered size whatever the measure mode; an UNSPECIFIED spec can report 0
        // here.
        setMeasuredDimension(maxWidth, maxHeight)
    }


}
