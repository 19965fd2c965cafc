/*
 * A set-location screen for editing an ad's location that adds a set-location button to the
 * inherited toolbar, map, list and buttons, and places every child by hand. onMeasure gives each
 * visible child an exact size, and onLayout then stacks the toolbar and map, lays the list and
 * empty view over the map, centres the pin, and anchors both buttons near the bottom. Window
 * insets become padding on both the layout and the list. The button is shown only while search is
 * hidden.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import classifieds.yalla.features.location.set.SetLocationLayout
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.initViewDefaults
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.translations.data.local.ResStorage

import com.lalafo.R.attr as AttrRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class EditLocationLayout(
    context: Context,
    private val resStorage: ResStorage
) : SetLocationLayout(context, resStorage) {

    /**
     * Created inline, so the button exists before init adds it; onMeasure later treats its layout
     * params as a width cap and a fixed height.
     */
    val setLocationBtn = ProgressButton(context, null, AttrRes.submitButtonStyle).apply {
        setText(resStorage.getString(StringRes.set_location))
    }

    init {
        // The 340dp width stored here is only an upper bound: onMeasure narrows it on slim
        // screens, and the dimen48dp height is used exactly.
        addView(setLocationBtn, ViewGroup.MarginLayoutParams(dpToPx(340), dimen48dp))

        initViewDefaults()

        // Turning clipping off on both views lets their content draw into the padding that the
        // insets listener adds, instead of being cut off at the bars.
        clipToPadding = false
        list.clipToPadding = false
        // Keep content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Padding goes on the root for the top and bottom, and again on the list for the
                // bottom, so the last list rows can scroll clear of the bottom bar.
                setPadding(0, insets.m(), 0, insets.j())
                list.setPadding(0, 0, 0, insets.j())
                return insets
            }
        })
    }

    /**
     * Leaving search mode shows the button again; showSearch hides it, and measure and layout then
     * treat the list and the other GONE children as absent.
     */
    override fun hideSearch() {
        super.hideSearch()
        setLocationBtn.visibility = View.VISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val lPadding = paddingLeft
        // bPadding and rPadding are the inner bottom and right edges in this view's own
        // coordinates, not padding amounts; the button placement below depends on that.
        val bPadding = bottom - top - paddingBottom
        val rPadding = right - left - paddingRight
        val tPadding = paddingTop

        toolbar.layout(0, tPadding, toolbar.measuredWidth, tPadding + toolbar.measuredHeight)

        // Despite its name, this is the map's top edge, directly under the toolbar, which starts
        // at the top padding.
        val mapViewBottom = tPadding + toolbar.measuredHeight
        mapView.layout(0, mapViewBottom, mapView.measuredWidth, mapViewBottom + mapView.measuredHeight)

        val mapCoordinateX = mapView.left + (mapView.right - mapView.left - dimen48dp) / 2
        // The pin is centred horizontally in the map but raised 24dp, and is always dimen48dp
        // square; for a 0..1000 map and a 144-px pin the top would be 428 minus 24dp.
        val mapCoordinateY = mapView.top + (mapView.bottom - mapView.top - dimen48dp) / 2 - dpToPx(24)
        pinDrawable.setBounds(mapCoordinateX, mapCoordinateY, mapCoordinateX + dimen48dp, mapCoordinateY + dimen48dp)

        // The progress bar shares the pin's top-left corner and keeps its own measured size, so it
        // appears over the pin.
        if (progressBar.visibility != View.GONE) {
            progressBar.layout(
                mapCoordinateX,
                mapCoordinateY,
                mapCoordinateX + progressBar.measuredWidth,
                mapCoordinateY + progressBar.measuredHeight
            )
        }

        // The list and empty view start at the same top as the map, so they cover it when visible
        // rather than sitting below it.
        val bottomViewTop = mapViewBottom
        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.layout(0, bottomViewTop, it.measuredWidth, it.measuredHeight + bottomViewTop)
            }
        }
        if (list.visibility != View.GONE)
            list.layout(0, bottomViewTop, list.measuredWidth, bottomViewTop + list.measuredHeight)

        // Centres the button between the inner left and right edges, e.g. inner edges 0 and 1000
        // with a 904-wide button give a left of 48.
        val scl = lPadding + (rPadding - lPadding - setLocationBtn.measuredWidth) / 2
        // The button's bottom sits dimen32dp above the inner bottom edge, so bottom padding from
        // insets also lifts the button.
        val sct = bPadding - (dimen32dp + setLocationBtn.measuredHeight)
        setLocationBtn.layout(
            scl,
            sct,
            scl + setLocationBtn.measuredWidth,
            sct + setLocationBtn.measuredHeight
        )

        // right minus left is this view's width, so the my-location button's right edge ends up
        // dimen16dp in from the view's right side.
        val myLocationCoordinateLeft = right - (left + dimen16dp + myLocationBtn.measuredWidth)
        // Stacks the my-location button above the set-location button with a dimen36dp gap, so
        // moving one moves both.
        val myLocationCoordinateTop = sct - (dimen36dp + myLocationBtn.measuredHeight)

        myLocationBtn.layout(
            myLocationCoordinateLeft,
            myLocationCoordinateTop,
            myLocationCoordinateLeft + myLocationBtn.measuredWidth,
            myLocationCoordinateTop + myLocationBtn.measuredHeight
        )
    }

    /**
     * Every visible child gets EXACTLY specs, and the view always takes the full given size, so
     * wrap_content parents get the raw spec sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // The toolbar height comes straight from its layout params, so they must hold a real pixel
        // value; a negative match or wrap constant would yield a broken spec.
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The height left under the toolbar and top padding; the map and list get all of it, while
        // the empty view also loses the bottom padding.
        val bottomHeight = height - toolbar.measuredHeight - paddingTop

        if (mapView.visibility != View.GONE)
            mapView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottomHeight, MeasureSpec.EXACTLY)
            )

        if (progressBar.visibility != View.GONE)
            progressBar.measure(
                MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY)
            )

        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottomHeight - paddingBottom, MeasureSpec.EXACTLY)
                )
            }
        }

        if (list.visibility != View.GONE)
            list.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottomHeight, MeasureSpec.EXACTLY)
            )

        // The button width is the smaller of its layout width and the width minus dimen32dp; e.g.
        // a width of 1000 with a dimen32dp of 96 caps it at 904 when its layout width is larger.
        val setLocationWidth = width - dimen32dp
        setLocationBtn.measure(
            MeasureSpec.makeMeasureSpec(
                if (setLocationWidth >= setLocationBtn.layoutParams.width)
                    setLocationBtn.layoutParams.width
                else
                    setLocationWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(setLocationBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // Measured regardless of visibility, at its fixed layout-param size.
        myLocationBtn.measure(
            MeasureSpec.makeMeasureSpec(myLocationBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(myLocationBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(width, height)
    }

    override fun showSearch() {
        super.showSearch()
        setLocationBtn.visibility = View.GONE
    }
}
