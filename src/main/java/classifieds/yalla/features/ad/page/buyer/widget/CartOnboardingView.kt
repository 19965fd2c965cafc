/*
 * Draws a full-size coach-mark overlay with three parts: a filled layer with rounded holes over
 * two caller-supplied target rectangles, a badge icon with a title and subtitle placed in the free
 * space, and one hosted button. Callers pass the targets through setBadgeTarget and
 * setActionBtnTarget. Only once both are set does the view turn visible and request layout and
 * redraw. onMeasure then measures the button and rebuilds the cut-out path, onLayout places the
 * button and content, and onDraw paints from the path, bounds and title point those passes
 * computed.
 */
package classifieds.yalla.features.ad.page.buyer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.lalafo.R

class CartOnboardingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    //Target
    private var badgeTarget: Rect? = null
    /**
     * These Rect fields serve as null checks; the holes themselves are drawn from the float copies
     * in actionBtnRect and badgeRect.
     */
    private var actionBtnTarget: Rect? = null

    //Target constraints
    private val horizontalInset = dp(8)
    private val padding = dp(16)
    private val cornerRadius = dp(4).toFloat()

    //Content
    private val titleLayout: Layout
    private var subTitleLayout: Layout
    private val badgeIcon: Drawable
    private val actionButton: Button

    //Painting
    private val actionBtnRect = RectF()
    private val badgeRect = RectF()
    private val titlePoint by lazy { PointF() }
    private val bkgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorCompat(R.color.black_204_alpha)
        }
    }
    private val path by lazy { Path() }

    init {
        titleLayout = TextLayoutBuilder()
                .setTypeface(context.getUbuntuBoldFont())
                .setTextColor(context.getColorCompat(R.color.white))
                .setTextSize(sp(32))
                .setText(resources.getString(R.string.cart__onboarding_title))
                .build()!!
        subTitleLayout = TextLayoutBuilder()
                .setTypeface(context.getUbuntuRegularFont())
                .setTextColor(context.getColorCompat(R.color.white))
                .setTextSize(sp(20))
                .setLineHeight(dpFloat(28f))
                .setWidth(dp(280))
                .setText(resources.getString(R.string.cart__onboarding_sub_title))
                .build()!!
        // The drawable is fetched by a numeric resource id; its intrinsic width and height set the
        // icon bounds and count toward contentHeight.
        badgeIcon = getDrawableCompat(context, 2131230977)
        actionButton = Button(context, null, R.attr.lalafoRoundWhiteCornerButtonTransparentStyle).apply {
            setText(R.string.chat_showcase_understood)
            textSize = 17f
            typeface = context.getUbuntuMediumFont()
            // The button's height is fixed at dp(48), and its horizontal padding is three times
            // the padding value.
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48))
            setPadding(padding * 3, 0, padding * 3, 0)
            layoutParams = params
        }
        // ViewGroup skips onDraw by default; without this the overlay, icon and texts would never
        // be painted.
        setWillNotDraw(false)
        addView(actionButton)
    }

    /**
     * Both targets are required. A single setter call leaves visibility unchanged and schedules no
     * layout, so the path and content bounds stay uncomputed.
     */
    private fun updateVisibility() {
        if (badgeTarget != null && actionBtnTarget != null) {
            visibility = View.VISIBLE
            requestLayout()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (badgeTarget != null) {
            // Because the path uses an EVEN_ODD fill, each hole rectangle lies inside the
            // full-view rectangle and is left unpainted. Overlapping holes would be covered three
            // times and filled again.
            canvas.drawPath(path, bkgPaint)
            badgeIcon.draw(canvas)
            canvas.save()
            canvas.translate(titlePoint.x, titlePoint.y)
            titleLayout.draw(canvas)
            // The subtitle starts one padding below the title, which is the second padding counted
            // in contentHeight.
            canvas.translate(0f, titleLayout.height.toFloat() + padding)
            subTitleLayout.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (badgeTarget != null) {
            // This is the gap between the badge hole's bottom and the action hole's top, used when
            // the content fits there.
            val childAvailiableVerticalSpace = actionBtnRect.top - badgeRect.bottom
            // Example: with padding 16, icon 24, title 40 and subtitle 84 px, contentHeight is 40
            // + 84 + 32 + 24 = 180.
            val contentHeight = titleLayout.height + subTitleLayout.height + padding * 2 + badgeIcon.intrinsicHeight
            // The button's top is placed eight paddings above the bottom value passed in.
            val actionButtonY = bottom - 8 * padding
            actionButton.layout(padding, actionButtonY, padding + actionButton.measuredWidth, actionButtonY + actionButton.measuredHeight)
            // If the content fits the gap between the holes it goes there; otherwise it goes
            // between the action hole's bottom and the button's top.
            val contentTopLimit = if (contentHeight.toFloat() < childAvailiableVerticalSpace) badgeRect.bottom else actionBtnRect.bottom
            val contentBottomLimit = if (contentHeight.toFloat() < childAvailiableVerticalSpace) actionBtnRect.top else actionButtonY.toFloat()
            // This centers the content in the chosen range, e.g. badge bottom 200 and gap 300 give
            // 200 + (300 - 180) / 2 = 260. If the range is shorter than contentHeight, the offset
            // is negative and the content overflows both limits equally.
            val contentTop = (contentTopLimit + (contentBottomLimit - contentTopLimit - contentHeight.toFloat()) / 2).toInt()
            titlePoint.x = padding.toFloat()
            // From contentTop the stack runs icon, padding gap, title.
            titlePoint.y = (contentTop + padding + badgeIcon.intrinsicHeight).toFloat()
            badgeIcon.setBounds(padding, contentTop, padding + badgeIcon.intrinsicWidth, contentTop + badgeIcon.intrinsicHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (badgeTarget != null) {
            measureChild(actionButton, MeasureSpec.makeMeasureSpec(actionButton.layoutParams.width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(actionButton.layoutParams.height, MeasureSpec.EXACTLY))
            path.apply {
                reset()
                // The full-view rectangle comes first so that each later round rect becomes a
                // hole.
                addRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), Path.Direction.CW)
                addRoundRect(badgeRect, cornerRadius, cornerRadius, Path.Direction.CW)
                // The action hole is added only once its target is set. The badge hole is always
                // added, because this block runs only with a badge target.
                actionBtnTarget?.also {
                    addRoundRect(actionBtnRect, cornerRadius, cornerRadius, Path.Direction.CW)
                }
                fillType = Path.FillType.EVEN_ODD
            }
        }
    }

    fun setActionBtnTarget(actionBtnTarget: Rect) {
        this.actionBtnTarget = actionBtnTarget
        val left = actionBtnTarget.left.toFloat() + horizontalInset
        val top = actionBtnTarget.top.toFloat()
        // Example: a target at left 100, top 50, 200 wide and 48 high, with inset 8 and padding 16
        // px, becomes a hole from (108, 50) to (292, 98).
        actionBtnRect.set(left, top, left + actionBtnTarget.width() - padding, top + actionBtnTarget.height())
        updateVisibility()
    }

    fun setBadgeTarget(badgeTarget: Rect) {
        this.badgeTarget = badgeTarget
        val left = badgeTarget.left.toFloat()
        val top = badgeTarget.top.toFloat()
        // The badge hole matches its target exactly, with no inset.
        badgeRect.set(left, top, left + badgeTarget.width(), top + badgeTarget.height())
        updateVisibility()
    }

    /**
     * The same listener fires for taps on the overlay and on the button.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        actionButton.setOnClickListener(l)
    }
}
