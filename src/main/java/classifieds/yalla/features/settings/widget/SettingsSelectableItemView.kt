/*
 * Draws a whole settings row without child views: a single-line title on the left and an accented
 * value on the right, each pre-built as a text Layout, plus an optional badge just after the
 * title, a thin divider along the bottom and the theme's selectable background drawn over
 * everything. The setters drop the cached layout and request a new pass. onMeasure rebuilds the
 * layouts, onLayout works out their offsets and the badge and divider positions, and onDraw paints
 * them at those offsets. The foreground drawable is tied to this view for state, hotspot and
 * invalidation.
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
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.ToggleLayoutView
import com.lalafo.R
import density.DensityUtils
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class SettingsSelectableItemView(context: Context) : View(context) {
    /**
     * Resolved from selectableItemBackground in init; its callback is this view, so its own
     * invalidations redraw the row.
     */
    private val foreground: Drawable
    private var title: String? = null
    private var titleLayout: Layout? = null
    private var titleX = 0
    private var titleY = 0
    private val titleBuilder = TextLayoutBuilder()
        .setTypeface(getUbuntuRegularFont(context))
        .setTextSize(DensityUtils.spToPixels(resources, 16.0f).toInt())
        .setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private var value: String? = null
    private var valueLayout: Layout? = null
    private var valueX = 0
    private var valueY = 0
    private val valueBuilder = TextLayoutBuilder()
        .setTypeface(getUbuntuMediumFont(context))
        .setTextSize(DensityUtils.spToPixels(resources, 18.0f).toInt())
        .setTextColor(ContextCompat.getColor(context, R.color.accent))
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private var badgeView: ToggleLayoutView? = null
    private val badgeSpacing = dpToPx(2)

    /**
     * Returning false lets the framework apply alpha to the row without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        var isChanged = false
        // Only a stateful foreground gets the new state; setState reports whether its look
        // changed, and only then is a redraw requested.
        foreground.takeIf { it.isStateful }?.also { isChanged = it.setState(drawableState) }
        if (isChanged) {
            invalidate()
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Drawable.setHotspot exists from API 21, so older devices get no touch hotspot for the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            foreground.setHotspot(x, y)
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foreground.jumpToCurrentState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Layouts are rebuilt on every measure while text is set; e.g. a 1080 px width with 48 px
        // padding gives the title at most 492 px and the value 540 px, and each is ellipsized at
        // the end.
        title?.also {
            titleLayout = titleBuilder.setText(it).setMaxWidth(measuredWidth / 2 - horizontalPadding).build()
        }
        value?.also {
            valueLayout = valueBuilder.setText(it).setMaxWidth(measuredWidth / 2).build()
        }
        badgeView?.measure(measuredWidth, 0)
        // Adds the divider height to the spec size for the reported height.
        setMeasuredDimension(measuredWidth, measuredHeight + dividerHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = left
        val t = top
        val r = right
        val b = bottom
        val width = r - l
        val height = b - t
        titleLayout?.also {
            titleX = horizontalPadding
            // Centres the title vertically: a 150 px row with a 50 px layout puts its top at 50.
            // The badge is placed only when a title layout exists, badgeSpacing past the title's
            // right edge, with its top half its own height above the title's top.
            titleY = (height - it.height) / 2
            badgeView?.also { tcv ->
                val left = titleX + it.width + badgeSpacing
                val top = titleY - tcv.measuredHeight / 2
                val right = left + tcv.measuredWidth
                val bottom = top + tcv.measuredHeight
                tcv.place(changed, left, top, right, bottom)
            }
        }
        valueLayout?.also {
            // Right-aligns the value so its end sits horizontalPadding from the right edge.
            valueX = (width - (it.width + horizontalPadding))
            valueY = ((height - it.height) / 2)
        }
        // The divider runs from the left padding to the full width in the last dividerHeight
        // pixels.
        dividerBounds.set(horizontalPadding, height - dividerHeight, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foreground.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleLayout?.also {
            // save, translate and restore keep each layout's offset from leaking into later
            // drawing.
            canvas.save()
            canvas.translate(titleX.toFloat(), titleY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        valueLayout?.also {
            canvas.save()
            canvas.translate(valueX.toFloat(), valueY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        badgeView?.drawOn(canvas)
        canvas.drawRect(dividerBounds, dividerPaint)
        // Drawn last so the pressed and ripple states cover the text, badge and divider.
        foreground.draw(canvas)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Claims the foreground and any drawable the badge reports, so their invalidation requests
        // are honoured.
        if (foreground == dr || badgeView?.hasDrawable(dr) == true) {
            return true
        }
        return super.verifyDrawable(dr)
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(resources.getString(resId))
    }

    fun setTitle(title: String) {
        // The same text returns early and keeps the cached layout; otherwise the layout is cleared
        // and rebuilt at the next measure.
        if (this.title.equals(title)) {
            return
        }
        titleLayout = null
        this.title = title
        requestLayout()
        invalidate()
    }

    fun setValue(@StringRes resId: Int) {
        setValue(resources.getString(resId))
    }

    fun setValue(title: String) {
        if (value.equals(title)) {
            return
        }
        valueLayout = null
        value = title
        requestLayout()
        invalidate()
    }

    /**
     * A new badge triggers a layout pass so that it is measured and placed against the current
     * title.
     */
    fun setBadge(badge: ToggleLayoutView?) {
        badgeView = badge
        requestLayout()
        invalidate()
    }

    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dimen16dp)

    private val dividerBounds: Rect = Rect()
    private val dividerHeight = DensityUtils.dipToPixelSize(resources, 1.0f)

    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_grey)
    }

    /**
     * Runs after all the property initializers above; the !! throws if getDrawable returns null
     * for the resolved resource.
     */
    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        this.foreground = ContextCompat.getDrawable(context, typedValue.resourceId)!!
        foreground.callback = this
    }
}
