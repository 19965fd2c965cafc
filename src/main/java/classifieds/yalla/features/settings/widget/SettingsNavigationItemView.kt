/*
 * Draws a settings navigation row by hand: a one-line ellipsized title, an optional badge just
 * after it, a tinted right arrow near the end, a bottom divider and a theme ripple on top.
 * setTitle and setBadge store their input and request layout. onMeasure builds the text Layout and
 * measures the badge, and onLayout then places the text, badge, arrow and divider from the final
 * size. Drawable state, hotspot and bounds are passed on by hand so the ripple reacts to touches.
 */
package classifieds.yalla.features.settings.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.toPx
import classifieds.yalla.shared.widgets.ToggleLayoutView
import com.lalafo.R
import dimens.DensityUtils
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class SettingsNavigationItemView @JvmOverloads constructor(
    context: Context
) : View(context) {
    private val badgeGap = toPx(2)
    private val endSpacing = resources.getDimensionPixelSize(R.dimen.dimen8dp)
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dimen16dp)

    private val dividerBounds = Rect()
    private val dividerHeight = DensityUtils.toPixelSize(resources, 1f)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rippleDrawable: Drawable
    private val textLayoutBuilder = TextLayoutBuilder()
        .setTypeface(getUbuntuRegularFont(context))
        .setTextSize(DensityUtils.toPixels(resources, 16f).toInt())
        .setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val arrowIcon: Drawable

    private var badge: ToggleLayoutView? = null
    private var title: String? = null
    private var textLayout: Layout? = null
    private var textX = 0
    private var textY = 0

    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        // Resolves selectableItemBackground from the theme to a drawable; the !! throws if no
        // drawable comes back.
        val drawable = ContextCompat.getDrawable(context, typedValue.resourceId)!!

        rippleDrawable = drawable
        // This lets ripple animation frames invalidate this view, and verifyDrawable accepts the
        // ripple.
        rippleDrawable.callback = this
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider_grey)

        // The arrow is wrapped and mutated so the grey tint applies only to this instance and not
        // to other users of the same resource.
        arrowIcon = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_right)!!).mutate()
        DrawableCompat.setTint(arrowIcon, ContextCompat.getColor(context, R.color.grey_light))
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        rippleDrawable.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        var changed = false
        if (rippleDrawable.isStateful) {
            changed = changed or rippleDrawable.setState(state)
        }
        if (arrowIcon.isStateful) {
            changed = changed or arrowIcon.setState(state)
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
     * The ripple is drawn last so it covers the text, badge, arrow and divider.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textLayout?.let {
            canvas.save()
            canvas.translate(textX.toFloat(), textY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        badge?.drawOn(canvas)
        arrowIcon.draw(canvas)

        canvas.drawRect(dividerBounds, dividerPaint)

        rippleDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        val width = r - l

        // The arrow is a square of side horizontalPadding that ends endSpacing from the right edge
        // and is vertically centred. With width 400, height 60, padding 16 and spacing 8 it spans
        // x 376 to 392 and y 22 to 38.
        arrowIcon.setBounds(
            width - (endSpacing + horizontalPadding),
            (height - horizontalPadding) / 2,
            width - endSpacing,
            (height - horizontalPadding) / 2 + horizontalPadding
        )

        textLayout?.let {
            textY = (height - it.height) / 2
            textX = horizontalPadding
            // The badge sits right after the title text
            badge?.let { badge ->
                val top = textY - badge.measuredHeight / 2
                // For example, textX 16, a text width of 100 and a badgeGap of 2 put the badge's
                // left edge at 118. Its top is textY minus half its height, so the badge's centre
                // lines up with the text's top edge.
                val left = textX + it.width + badgeGap
                badge.arrange(changed, left, top, left + badge.measuredWidth, top + badge.measuredHeight)
            }
        }
        dividerBounds.set(horizontalPadding, height - dividerHeight, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // The title may use the width minus three paddings, for example 400 − 48 = 352, which
        // keeps it clear of the arrow on the right.
        val allPadding = horizontalPadding * 3

        title?.let {
            textLayout = textLayoutBuilder
                .setText(it)
                .setMaxWidth(width - allPadding)
                .build()
        }

        // The badge is measured on every pass so its measuredWidth and measuredHeight are current
        // when onLayout places it.
        badge?.measure(width, 0)

        setMeasuredDimension(width, height + dividerHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rippleDrawable.setBounds(0, 0, w, h)
    }

    /**
     * Passing null removes the badge. Either way a new measure, layout and draw are requested.
     */
    fun setBadge(badge: ToggleLayoutView?) {
        this.badge = badge
        requestLayout()
        invalidate()
    }

    fun setTitle(titleResId: Int) = setTitle(resources.getString(titleResId))

    fun setTitle(title: String) {
        if (this.title.equals(title)) return
        textLayout = null
        this.title = title
        requestLayout()
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Drawables the badge reports owning are accepted too, so their invalidations reach this view.
     */
    override fun verifyDrawable(dr: Drawable): Boolean =
        arrowIcon === dr || rippleDrawable === dr || badge?.ownsDrawable(dr) == true || super.verifyDrawable(dr)
}
