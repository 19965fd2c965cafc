/*
 * Draws a logout row by hand rather than with child views: a tinted log-out icon at the start, a
 * one-line ellipsized title after it, a thin divider along the bottom, and a ripple over
 * everything. setTitle stores the text and requests layout. onMeasure then builds the text Layout
 * for the available width, and onLayout places the icon, text and divider from the final size. The
 * ripple is sized in onSizeChanged and is given state and hotspot changes by hand.
 */
package classifieds.yalla.features.settings.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.view.View
import density.DensityUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import com.lalafo.R
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class SettingsLogoutView @JvmOverloads constructor(
    context: Context
) : View(context) {
    private val textGap = resources.getDimensionPixelSize(R.dimen.dimen8dp)
    private val iconSize = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dimen16dp)

    /**
     * The ripple is a standalone drawable, so this view must pass state, hotspot, bounds and
     * callbacks to it itself.
     */
    private val rippleDrawable = getThemeDrawable(context, R.attr.selectableItemBackground)

    private val dividerBounds = Rect()
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerHeight = DensityUtils.toPixelSize(resources, 1f)

    private val textLayoutBuilder = TextLayoutBuilder()
        .setTypeface(getUbuntuRegularFont(context))
        .setTextSize(DensityUtils.toPixels(resources, 18f).toInt())
        .setTextColor(getColorCompat(context, R.color.secondary_text))
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val icon = getTintedDrawable(context, R.drawable.ic_log_out, getColorCompat(context, R.color.themed_icon_tint))
    private var title: String? = null
    private var textLayout: Layout? = null
    private var textX = 0
    private var textY = 0

    init {
        // With this callback the ripple's animation frames can invalidate this view.
        // verifyDrawable must also accept the ripple for those requests to take effect.
        rippleDrawable.callback = this
        dividerPaint.color = getColorCompat(context, R.color.divider_grey)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rippleDrawable.setHotspot(x, y)
        }
    }

    /**
     * The ripple and the icon both get the view's state, and one redraw is requested only when
     * either of them actually changed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        var changed = false
        if (rippleDrawable.isStateful) {
            changed = changed or rippleDrawable.setState(state)
        }
        if (icon.isStateful) {
            changed = changed or icon.setState(state)
        }
        if (changed) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        rippleDrawable.jumpToCurrentState()
    }

    /**
     * The ripple is drawn last so its press highlight covers the text, icon and divider.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textLayout?.let {
            canvas.save()
            canvas.translate(textX.toFloat(), textY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        icon.draw(canvas)

        canvas.drawRect(dividerBounds, dividerPaint)

        rippleDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        val width = r - l

        // The icon is vertically centred at horizontalPadding from the left; with height 60 and
        // iconSize 24 it spans 18 to 42.
        icon.setBounds(
            horizontalPadding,
            (height - iconSize) / 2,
            horizontalPadding + iconSize,
            (height - iconSize) / 2 + iconSize
        )

        // Text placement is skipped until onMeasure has built a layout. The text starts after the
        // padding, icon and gap, so values of 16, 24 and 8 give 48.
        textLayout?.let {
            textY = (height - it.height) / 2
            textX = iconSize + textGap + horizontalPadding
        }

        dividerBounds.set(horizontalPadding, height - dividerHeight, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val allPadding = horizontalPadding + iconSize + textGap

        // While a title is set, the layout is rebuilt on every measure, capped at the width left
        // after padding, icon and gap, so long titles ellipsize.
        title?.let {
            textLayout = textLayoutBuilder
                .setText(it)
                .setMaxWidth(width - allPadding)
                .build()
        }

        // Adds room for the divider, which onLayout places along the bottom edge.
        setMeasuredDimension(width, height + dividerHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rippleDrawable.setBounds(0, 0, w, h)
    }

    fun setTitle(titleResId: Int) = setTitle(resources.getString(titleResId))

    fun setTitle(title: String) {
        // An unchanged title returns early with no relayout. The nullable equals is false while no
        // title is set.
        if (this.title.equals(title)) return
        textLayout = null
        this.title = title
        requestLayout()
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun verifyDrawable(dr: Drawable): Boolean {
        return icon === dr || rippleDrawable === dr || super.verifyDrawable(dr)
    }
}
