/*
 * Draws a one-row ad preview for a chat: a 32dp image on the left, a single-line title stacked
 * over a single-line price, a right arrow icon, a background fill with a 1dp divider along the
 * bottom, and a pressable overlay on top. Only the image is a real child view; all the other parts
 * are painted directly in onDraw. setTitle and setPrice store text and request a new layout.
 * onMeasure rebuilds both text layouts and their heights, which onLayout then reads to center the
 * text block. onDraw must therefore run after a measure pass.
 */
package classifieds.yalla.features.messenger.messages.widgets

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import analytics.events.DimenIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.attr as AppAttrs
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPx

/**
 * The row height is always the vertical padding plus the image height; it never grows with the
 * text.
 */
class ChatAdPreviewView : ViewGroup {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    /**
     * These three values are declared above the init block because Kotlin runs initializers in
     * source order, and init reads the paddings.
     */
    private val dividerHeight = resources.dpToPx(1f)
    private val verticalPadding = resources.getDimensionPixelSize(DimenIds.dimen14dp)
    private val horizontalPadding = resources.getDimensionPixelSize(DimenIds.dimen16dp)

    init {
        // A ViewGroup skips onDraw by default, so drawing has to be turned on here or no text,
        // arrow or background would ever show.
        setWillNotDraw(false)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    private val arrowIcon = context.loadTintedDrawable(DrawableIds.ic_arrow_right, context.resolveColor(ColorIds.themed_icon_tint))
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.resolveColor(ColorIds.chat_ad_preview_bg) }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.resolveColor(ColorIds.divider_grey) }
    /**
     * The image adds itself as the only child while the view is being built, and its fixed 32dp
     * size becomes an EXACTLY spec in onMeasure.
     */
    val adImage = ImageView(context).apply {
        val dimen = resources.dpToPx(32f)
        layoutParams = ViewGroup.LayoutParams(dimen, dimen)
        addView(this)
    }
    /**
     * The theme's selectable background is kept as a plain drawable rather than set as the view
     * background. The overrides below pass it the pressed state, touch hotspot and callbacks by
     * hand.
     */
    private val selectableBackground: Drawable = run {
        val outValue = TypedValue()
        context.theme.resolveAttribute(AppAttrs.selectableItemBackground, outValue, true)
        context.loadDrawable(outValue.resourceId).apply {
            // The callback lets the drawable's animations invalidate this view, which also needs
            // verifyDrawable to accept it.
            setCallback(this@ChatAdPreviewView)
        }
    }

    private var title: CharSequence? = null
    private var price: String? = null
    private var titleLayout: Layout? = null
    private var priceLayout: Layout? = null
    private var titleHeight = 0
    private var priceHeight = 0
    private var textTop = 0
    private val titleText = TextLayoutBuilder()
        .setTypeface(context.getUbuntuRegularTypeface())
        .setTextColor(context.resolveColor(ColorIds.blue_grey))
        .setTextSize(resources.spToPx(14f).toInt())
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)
    private val priceText = TextLayoutBuilder()
        .setTypeface(context.getUbuntuMediumTypeface())
        .setTextColor(context.resolveColor(ColorIds.primary_text))
        .setTextSize(resources.spToPx(14f).toInt())
        .setSingleLine(true)

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        selectableBackground.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // The view redraws only when the drawable reports that its look changed for the new state.
        if (selectableBackground.isStateful && selectableBackground.setState(drawableState))
            invalidate()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectableBackground.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill stops dividerHeight above the bottom, so the divider strip below it never
        // overlaps the fill.
        canvas.drawRect(0f, 0f, width.toFloat(), (height - dividerHeight).toFloat(), backgroundPaint)
        canvas.drawRect(0f, (height - dividerHeight).toFloat(), width.toFloat(), height.toFloat(), dividerPaint)
        canvas.save()
        // The text starts after the left padding, the image and one more padding gap. For example,
        // with 16px padding and a 32px image, the title is drawn at x = 64.
        canvas.translate(horizontalPadding * 2f + adImage.measuredWidth, textTop.toFloat())
        titleLayout?.draw(canvas)
        // The price is drawn directly under the title, offset by the title's measured height, with
        // no gap between them.
        canvas.translate(0f, titleHeight.toFloat())
        priceLayout?.draw(canvas)
        canvas.restore()
        arrowIcon.draw(canvas)
        // The pressable overlay is drawn last so its pressed feedback covers everything else.
        selectableBackground.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val height = bottom - top
        // Title and price are centered vertically as one block
        textTop = height / 2 - (titleHeight + priceHeight) / 2
        // The arrow is a square with side horizontalPadding, centered vertically. For example, (60
        // - 16) / 2 = 22.
        val arrowTop = (height - horizontalPadding) / 2
        // The arrow's right edge sits one horizontalPadding in from the right, because arrowLeft
        // also subtracts paddingRight.
        val arrowLeft = right - left - horizontalPadding - paddingRight
        arrowIcon.setBounds(arrowLeft, arrowTop, arrowLeft + horizontalPadding, arrowTop + horizontalPadding)
        // The image is pinned to the top-left padding corner. Because the height equals the
        // padding plus the image, it ends up vertically centered too.
        adImage.layout(paddingLeft, paddingTop, paddingLeft + adImage.measuredWidth, paddingTop + adImage.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        adImage.measure(
                View.MeasureSpec.makeMeasureSpec(adImage.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(adImage.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        val height = paddingTop + adImage.measuredHeight + paddingBottom
        // For example, a width of 360, padding of 16 and an image of 32 give 360 - 64 - 32 - 16 =
        // 248px of text width.
        val textWidth = widthSize - horizontalPadding * 4 - adImage.measuredWidth - horizontalPadding
        titleLayout = titleText.setText(title).setWidth(textWidth).build()
        // A missing layout counts as height 0, so an empty block does not shift textTop.
        titleHeight = titleLayout?.height ?: 0
        priceLayout = priceText.setText(price).setWidth(textWidth).build()
        priceHeight = priceLayout?.height ?: 0
        setMeasuredDimension(widthSize, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        selectableBackground.setBounds(0, 0, w, h)
    }

    fun setPrice(price: String?) {
        // Setting an equal value is skipped, so it causes no extra layout pass.
        if (this.price != price) {
            this.price = price
            // The layout is dropped here and only rebuilt in the next onMeasure, which
            // requestLayout schedules.
            priceLayout = null
            requestLayout()
            invalidate()
        }
    }

    fun setTitle(title: CharSequence?) {
        if (!TextUtils.equals(this.title, title)) {
            this.title = title
            titleLayout = null
            requestLayout()
            invalidate()
        }
    }

    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Without this, invalidations coming from the overlay or the arrow would be ignored, and their
     * animations would not redraw.
     */
    override fun verifyDrawable(dr: Drawable): Boolean = selectableBackground == dr || arrowIcon == dr || super.verifyDrawable(dr)
}
