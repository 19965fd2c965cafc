/*
 * Builds the subscription info screen as a hand-measured ViewGroup. A ViewPager2 fills the upper
 * area with the toolbar laid over its top, a circle page indicator is centered below it, and the
 * button panel sits under that. Window insets arrive through the listener in init and become
 * padding, which onMeasure and onLayout then read. The pager's height is whatever remains after
 * the indicator, the two spacings and the 80dp panel are subtracted. A rounded shape with only its
 * top corners curved is painted behind the children over the header area.
 */
package classifieds.yalla.features.payment.ppv.controller.info

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import classifieds.yalla.features.payment.ppv.controller.info.widget.PagerButtonsPanelView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.configureView
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.widgets.CirclePageIndicatorView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

@SuppressLint("ViewConstructor")
class SubscriptionInfoLayout(
    context: Context,
    resStorage: ResStorage
) : ViewGroup(context) {

    private val smallSpacing = DimensionUtils.dpToPx(8)
    private val mediumSpacing = DimensionUtils.dpToPx(16)
    private val topInset = DimensionUtils.dpToPx(24)
    private val headerHeight = DimensionUtils.dpToPx(262)
    private val cornerRadius = DimensionUtils.dpToPxFloat(12f)

    /**
     * Eight radii, two per corner starting top-left and going clockwise, so only the top-left and
     * top-right corners are rounded; the two null arguments mean the shape has no inner hole.
     */
    private val backgroundDrawable = ShapeDrawable(
            RoundRectShape(
                    floatArrayOf(
                            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                            0f, 0f, 0f, 0f
                    ),
                    null,
                    null
            )
    ).also {
        it.paint.color = getColorCompat(context, ColorIds.green_light_2)
    }

    val toolbar = Toolbar(context).apply { setNavigationButton(DrawableIds.ic_close) }
    val pageIndicator = CirclePageIndicatorView(context)
    val viewPager = ViewPager2(context)
    val bottomPanel = PagerButtonsPanelView(context, resStorage)

    init {
        // A ViewGroup skips onDraw by default; clearing this flag is what lets backgroundDrawable
        // be painted.
        setWillNotDraw(false)
        setBackgroundRes(this, DrawableIds.dialog_header_bkg)
        addView(viewPager)
        // Children are drawn in the order they are added, so the toolbar, added after the pager
        // and laid out at the same origin, is drawn over the top of the pager.
        addView(toolbar)
        addView(bottomPanel, LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(80)))
        addView(pageIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        configureView(this)
        // Apply the top and bottom insets as padding
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                setPadding(0, insets.m() + topInset, 0, insets.j())
                // The insets are returned unconsumed, so they are still passed on after the
                // padding is set.
                return insets
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // onDraw runs before the children are dispatched, so the shape ends up behind all of them.
        backgroundDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        val x = paddingLeft
        // The shape spans from l to r and is headerHeight pixels tall starting at the top padding;
        // the next onDraw paints it with these bounds.
        backgroundDrawable.setBounds(l, paddingTop, r, paddingTop + headerHeight)
        viewPager.layout(x, y, x + viewPager.measuredWidth, y + viewPager.measuredHeight)
        toolbar.layout(x, y, x + toolbar.measuredWidth, y + toolbar.measuredHeight)
        y += viewPager.measuredHeight + mediumSpacing
        // Centers the indicator horizontally: with r = 1080, x = 0 and a 120px wide indicator, xx
        // = (1080 - 0 - 120) / 2 = 480.
        var xx = (r - x - pageIndicator.measuredWidth) / 2 + x
        pageIndicator.layout(xx, y, xx + pageIndicator.measuredWidth, y + pageIndicator.measuredHeight)
        y += pageIndicator.measuredHeight + smallSpacing
        bottomPanel.layout(x, y, x + bottomPanel.measuredWidth, y + bottomPanel.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val winWidth = getSize(widthMeasureSpec)
        val winHeight = getSize(heightMeasureSpec)
        // Example in pixels: winHeight 1000, paddingTop 100, paddingBottom 50 and topInset 24 give
        // a height of 826.
        val height = winHeight - paddingTop - paddingBottom - topInset
        toolbar.measure(
                makeMeasureSpec(winWidth, EXACTLY),
                makeMeasureSpec(toolbar.layoutParams.height, EXACTLY)
        )
        pageIndicator.measure(
                makeMeasureSpec(0, UNSPECIFIED),
                makeMeasureSpec(0, UNSPECIFIED)
        )
        // Continuing the example with a 20px indicator and spacings of 16 and 8, 782 remains here.
        var availableHeight = height - (pageIndicator.measuredHeight + mediumSpacing + smallSpacing)
        bottomPanel.measure(
                makeMeasureSpec(winWidth, EXACTLY),
                makeMeasureSpec(bottomPanel.layoutParams.height, EXACTLY)
        )
        // An 80px panel then leaves 702 for the pager, which is measured at exactly that height.
        availableHeight -= bottomPanel.measuredHeight
        viewPager.measure(
                makeMeasureSpec(winWidth, EXACTLY),
                makeMeasureSpec(availableHeight, EXACTLY)
        )
        // The reported height is shorter than the offered size by topInset, and the width is taken
        // as offered whatever the spec mode.
        setMeasuredDimension(winWidth, winHeight - topInset)
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        // Makes the view accept backgroundDrawable in its drawable checks, in addition to whatever
        // the superclass accepts.
        return drawable === backgroundDrawable || super.verifyDrawable(drawable)
    }

    override fun hasOverlappingRendering(): Boolean {
        // Returning false lets the framework apply alpha directly while drawing, without an
        // offscreen layer.
        return false
    }
}
