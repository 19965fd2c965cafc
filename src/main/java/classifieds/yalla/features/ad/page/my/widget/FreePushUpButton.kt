/*
 * Draws a single-line, centered button with two states: a free push-up state with only a title on
 * a white rounded background, and a VIP state with a VIP icon beside the title on a pink
 * background. switchTo picks the state, loading each drawable once and keeping it, and hands the
 * new title to setTitle, which drops the cached text layout and requests layout. onMeasure then
 * rebuilds the layout and sizes the width, onLayout centers the icon and title, and onDraw paints
 * them. A click reports the state current at that moment to the listener.
 */
package classifieds.yalla.features.ad.page.my.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.spToPxInt
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds

class FreePushUpButton(context: Context) : View(context) {

    interface OnButtonClickListener {
        /**
         * Receives true when the tap happened in the free push-up state and false in the VIP
         * state.
         */
        fun onClick(isFreePushUp: Boolean)
    }

    private val titleTextLayoutBuilder = TextLayoutBuilder()
            .setTypeface(getUbuntuMediumTypeface(context))
            .setTextColor(context.resolveColor(ColorIds.white))
            .setTextSize(17.spToPxInt())
            .setSingleLine(true)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)

    /**
     * switchTo loads these lazily and keeps them for later switches. vipDrawable is cleared again
     * in the free state, so measure, layout and draw treat the icon as absent.
     */
    private var becomeVipStateDrawable: Drawable? = null
    private var freePushUpStateDrawable: Drawable? = null
    private var vipDrawable: Drawable? = null
    private var titleLayout: Layout? = null
    private var title: String? = null
    private var titleLeft: Float = 0.toFloat()
    private var titleTop: Float = 0.toFloat()
    private var isFreePushUp: Boolean = false
    internal var onButtonClickListener: OnButtonClickListener? = null

    private val vipSize = resources.dpToPx(24f)
    private val minButtonWidth = resources.dpToPx(220f)
    private val dimen64dp = resources.dpToPx(64f)
    private val dimen8dp = resources.dpToPx(8f)

    init {
        setOnClickListener { onButtonClickListener?.onClick(isFreePushUp) }
    }

    fun setOnButtonClickListener(l: OnButtonClickListener?) {
        onButtonClickListener = l
    }

    private fun setTitle(title: String) {
        // Skipping an unchanged title avoids a needless relayout. While no title is set yet, the
        // comparison is false, so the first call always proceeds.
        if (this.title.equals(title, ignoreCase = false)) return
        titleLayout = null
        this.title = title
        requestLayout()
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon is drawn only in the VIP state, using the bounds onLayout gave it.
        if (!isFreePushUp && vipDrawable != null) {
            vipDrawable!!.draw(canvas)
        }
        if (titleLayout != null) {
            canvas.save()
            canvas.translate(titleLeft, titleTop)
            titleLayout!!.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val measuredWidth = right - left
        val measuredHeight = bottom - top
        if (titleLayout != null) {
            var iconSize = 0
            var iconMargin = 0
            if (vipDrawable != null) {
                // The icon width and its 8dp gap count only when the icon exists, so in the free
                // state the title alone is centered.
                iconSize = vipSize
                iconMargin = dimen8dp
            }
            val titleTotalWidth = iconSize + iconMargin + titleLayout!!.width
            //title and vip-icon is centered on FreePushUpButton
            //horizontal alignment
            val translateX = (measuredWidth - titleTotalWidth) / 2
            //vertical alignment
            val translateY = (measuredHeight - iconSize) / 2
            // Example in px: width 220, icon 24, gap 8 and title 100 give a total of 132 and a
            // translateX of 44. The icon spans 44..68 and the title starts at 76, and with height
            // 48 the icon top is (48 - 24) / 2 = 12.
            vipDrawable?.setBounds(translateX, translateY, translateX + iconSize, translateY + iconSize)
            titleLeft = (translateX + iconMargin + iconSize).toFloat()
            titleTop = (measuredHeight - titleLayout!!.height) / 2f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (titleLayout != null) {
            // The layout is rebuilt only when its text differs from the current title, so repeated
            // measure passes reuse it.
            if (titleLayout!!.text != title) {
                titleLayout = titleTextLayoutBuilder.setText(title).build()
            }
        } else {
            titleLayout = titleTextLayoutBuilder.setText(title).build()
        }

        // Width is the larger of the 220dp minimum and the icon size plus 64dp plus the title
        // width, and the icon size is reserved even in the free state. At 1px per dp, a 150px
        // title needs 24 + 64 + 150 = 238, which beats 220.
        val minWidth = vipSize + dimen64dp + (titleLayout?.width ?: 0)
        val measuredWidth = if (minButtonWidth >= minWidth) minButtonWidth else minWidth

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun switchTo(freePushUp: Boolean) {
        if (freePushUp) {
            if (freePushUpStateDrawable == null) {
                freePushUpStateDrawable = context.loadDrawable(DrawableIds.round_white_corner_btn_selector)
            }
            vipDrawable = null
            setTitle(resources.getString(StringResources.free_push))
            setBackgroundCompat(freePushUpStateDrawable)
        } else {
            if (vipDrawable == null) {
                vipDrawable = context.loadDrawable(DrawableIds.ic_vip)
            }
            if (becomeVipStateDrawable == null) {
                becomeVipStateDrawable = context.loadDrawable(DrawableIds.round_pink_btn_selector)
            }
            setTitle(resources.getString(StringResources.buy_vip))
            setBackgroundCompat(becomeVipStateDrawable)
        }
        // This is set after the title and background, and both the click listener and onDraw read
        // it.
        isFreePushUp = freePushUp
    }

}
