/*
 * Draws a login account-suggestion row entirely on its own canvas: a themed card background, a
 * pressable selector, a 48dp image with a small lock badge on its lower-right edge, and a title
 * with an optional subtitle beside it. onMeasure sizes both text blocks to the width left over
 * after the padding and the icon, then takes the height from whichever is taller: the text stack
 * or the icon. onSizeChanged places the background and selector, onLayout places the icon, badge
 * and text, and onDraw paints them in a fixed back-to-front order. setContent only stores the
 * text, which is picked up by the next measure pass.
 */
package classifieds.yalla.features.auth.login.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.clipBounds
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.glide.GlideImageDrawable
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.setTint
import classifieds.yalla.shared.setTintMode
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.PlaceHolderDrawable
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R
import kotlin.math.sqrt

class LoginSuggestView(context: Context) : View(context) {

    /**
     * Read once from resources; when true, onDraw leaves the background unclipped.
     */
    private val darkMode: Boolean
    private val titleView: TextBlock
    private val subtitleView: TextBlock

    private val selectorDrawable: Drawable
    private val backgroundDrawable: Drawable
    private val lockDrawable: Drawable
    /**
     * Inset by spacing inside the padding in onSizeChanged; used only to clip the background in
     * light mode.
     */
    private val contentBounds: Rect
    /**
     * Centre of the lock badge and its backing circle, not of the icon.
     */
    private val iconCenter: PointF
    private val circlePaint: Paint
    private val iconDrawable: GlideImageDrawable

    val placeHolder: PlaceHolderDrawable

    private val spacing: Int
    private val smallPadding: Int
    private val horizontalPadding: Int
    private val lockSize: Int
    private val circleDiameter: Int

    private var contentHeight: Int = 0

    val drawable: GlideImageDrawable
        get() = iconDrawable

    init {
        darkMode = context.resources.getBoolean(R.bool.is_dark_mode)
        titleView = TextBlock(this)
            .textColor(R.color.primary_text)
            .textSize(sp(16))
            .typeface(context.getUbuntuRegularFont())
            .setBold(false)
            .maxLines(2)
            .ellipsize(TextUtils.TruncateAt.END)

        subtitleView = TextBlock(this)
            .textColor(R.color.secondary_text)
            .textSize(sp(14))
            .typeface(context.getUbuntuMediumFont())
            .setBold(true)
            .ellipsize(TextUtils.TruncateAt.END)
        selectorDrawable = context.getDrawableCompat(R.drawable.ic_profile_account_suggestion_selector)
        backgroundDrawable = context.getDrawableCompat(R.drawable.ic_profile_account_suggestion)
        lockDrawable = context.getTintedDrawable(R.drawable.ic_input_locked, context.getColorCompat(R.color.edit_profile_icon_tint))
        contentBounds = Rect()
        iconCenter = PointF()
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorCompat(R.color.white_btn_selector_solid)
        }
        iconDrawable = GlideImageDrawable()
        placeHolder = PlaceHolderDrawable(context)

        spacing = dp(4)
        smallPadding = dp(12)
        horizontalPadding = dp(16)
        lockSize = dp(14)
        circleDiameter = dp(18)

        // The drawables' invalidations reach this view only because verifyDrawable also recognises
        // them.
        backgroundDrawable.callback = this
        selectorDrawable.callback = this
        lockDrawable.callback = this

        var padding = Rect()

        setTintMode(backgroundDrawable, PorterDuff.Mode.MULTIPLY)
        setTint(backgroundDrawable, context.getColorCompat(R.color.themed_popup_color))
        // The card's own padding becomes the view padding, so every content position below is
        // measured inside the card's border.
        backgroundDrawable.getPadding(padding)

        setPadding(padding.left, padding.top, padding.right, padding.bottom)

        val iconWidth = dp(48)
        iconDrawable.intrinsicWidth = iconWidth
        iconDrawable.intrinsicHeight = iconWidth
        iconDrawable.callback = this
        // The placeholder copies the 48dp icon size, and its corner radius is half of that side.
        placeHolder.width = drawable.intrinsicWidth
        placeHolder.height = drawable.intrinsicHeight
        val radius = dp(24)
        placeHolder.radiusX = radius
        placeHolder.radiusY = radius

        placeHolder.setBackgroundColor(context.getColorCompat(R.color.grey_light))
        placeHolder.setForegroundColor(context.getColorCompat(R.color.themed_icon_tint))
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Moves the selector's touch hotspot to the press point.
        setHotspot(selectorDrawable, x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        // Invalidates only when the selector actually changed state.
        if (selectorDrawable.isStateful && selectorDrawable.setState(state)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectorDrawable.jumpToCurrentState()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The save and restoreToCount pair limits the contentBounds clip to the background, so the
        // selector and content are never clipped.
        var saveCount = canvas.save()

        if (!darkMode) {
            canvas.clipBounds(contentBounds)
        }

        backgroundDrawable.draw(canvas)
        canvas.restoreToCount(saveCount)
        selectorDrawable.draw(canvas)

        iconDrawable.draw(canvas)

        // The circle is drawn before the lock so that the lock icon sits on top of it.
        canvas.drawCircle(iconCenter.x, iconCenter.y, circleDiameter / 2f, circlePaint)

        lockDrawable.draw(canvas)

        titleView.draw(canvas)
        subtitleView.draw(canvas)
    }

    override fun hasOverlappingRendering(): Boolean {
        // Tells the framework it need not render to an offscreen layer when alpha is applied.
        return false
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        val iconLeft = paddingLeft + horizontalPadding
        val height = bottom - top - paddingBottom - smallPadding
        // This works out to the view height plus paddingTop minus paddingBottom. With height 100
        // and 8/8 padding it is 100, so a 48px icon gets iconTop (100-48)/2 = 26, which centres
        // it.
        val topOffset = (paddingTop + smallPadding) + height
        val iconTop = (topOffset - iconDrawable.intrinsicHeight) / 2
        iconDrawable.setBounds(iconLeft, iconTop, iconLeft + iconDrawable.intrinsicWidth, iconTop + iconDrawable.intrinsicHeight)

        val textLeft = iconLeft + iconDrawable.intrinsicWidth + smallPadding

        // Lock badge sits on the icon's edge at 45 degrees towards the lower right
        val x = iconDrawable.bounds.exactCenterX() + (iconDrawable.intrinsicWidth * sqrt(2F) / 4f).toInt()
        val y = iconDrawable.bounds.exactCenterY() + (iconDrawable.intrinsicHeight * sqrt(2F) / 4f).toInt()

        // For a 48px icon, the offset is (48*1.414/4).toInt() = 16 on each axis, which is half the
        // radius times √2.
        iconCenter.set(x, y)

        // The 14dp lock is centred on the badge point inside the 18dp circle, which leaves a 2dp
        // ring around it.
        var lockLeft = (x.toInt() - lockSize / 2)
        var lockTop = y.toInt() - lockSize / 2
        lockDrawable.setBounds(lockLeft, lockTop, lockLeft + lockSize, lockTop + lockSize)

        // An unmeasured (zero-height) subtitle contributes neither its height nor the spacing, so
        // the title is centred on its own.
        val extraMeasure = if (subtitleView.measuredHeight != 0) subtitleView.measuredHeight + spacing else 0

        // The text stack is centred the same way as the icon: the stack height is subtracted from
        // topOffset and the result halved.
        val titleTop = ((topOffset - (titleView.measuredHeight + extraMeasure)) / 2)

        titleView.layout(changed, textLeft, titleTop, textLeft + titleView.measuredWidth, titleTop + titleView.measuredHeight)

        var subtitleTop = (titleTop + (titleView.measuredHeight + spacing))
        subtitleView.layout(changed, textLeft, subtitleTop, textLeft + subtitleView.measuredWidth, subtitleTop + subtitleView.measuredHeight)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // With a width of 360, no padding, horizontalPadding 16, a 48px icon and smallPadding 12,
        // the text gets 360-32-60 = 268.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - (horizontalPadding * 2) - (iconDrawable.intrinsicWidth + smallPadding)

        titleView.measure(width, 0)
        subtitleView.measure(width, 0)

        val extraMeasure = if (subtitleView.measuredHeight != 0) subtitleView.measuredHeight + spacing else 0

        // For example, a title of 40, a subtitle of 20 and spacing of 4 give 64, which beats the
        // icon's 48.
        contentHeight = Math.max(titleView.measuredHeight + extraMeasure,
                iconDrawable.intrinsicHeight)

        // The width is the spec size whatever its mode. The height adds the padding and
        // smallPadding above and below the content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), paddingTop + paddingBottom + (smallPadding * 2) + contentHeight)

    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // The background spans the whole view, while the selector covers only the area inside the
        // padding.
        backgroundDrawable.setBounds(0, 0, width, height)
        contentBounds.set(paddingLeft + spacing, paddingTop + spacing, width - paddingRight - spacing, height - paddingBottom - spacing)

        selectorDrawable.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
    }

    fun setContent(title: CharSequence, subtitle: CharSequence?) {
        titleView.text = title
        // A null subtitle is passed straight through to the subtitle block.
        subtitleView.text = subtitle
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Identity checks cover all four drawables whose callback this view sets; the framework's
        // own checks are kept via super.
        return iconDrawable === who
                || backgroundDrawable === who
                || selectorDrawable === who
                || lockDrawable === who
                || super.verifyDrawable(who)
    }

}
