/*
 * Draws a deleted-message bubble: a rounded grey pill holding a trash icon and a fixed localized
 * label, with the message date beneath it. For the user's own messages, a seen or delivered tick
 * appears just outside the pill. The pill, icon and tick are plain drawables painted in onDraw,
 * and only the two text views are child views. setData stores the date, ownership and seen state,
 * and onLayout turns them into bounds for each drawable, so correct drawing needs a layout pass
 * after the last setData.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import com.google.android.material.textview.MaterialTextView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources

@SuppressLint("ViewConstructor")
class DeletedMessageView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {
    private var msgDate: String? = null
    private var isMyMessage = false
    private val iconSize = dpToPxInt(14)
    private val smallGap = dpToPxInt(2)
    private val textGap = dpToPxInt(8)
    private val verticalPadding = dpToPxInt(10)
    private val horizontalPadding = dpToPxInt(16)
    /**
     * Room kept to the right of the pill for the status tick on own messages.
     */
    private val statusEndPadding = dpToPxInt(24)

    private val title = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        textSize = 16f
        lineHeight = spToPxInt(20)
        setTypeface(getUbuntuRegularTypeface(context))
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        text = resStorage.getString(StringResources.chat_message_deleted)
    }

    private val date = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        textSize = 12f
        lineHeight = spToPxInt(18)
        setTypeface(getUbuntuRegularTypeface(context))
        setTextColor(context.resolveColor(ColorIds.secondary_text))
    }

    private val backgroundDrawable = GradientDrawable().apply {
        // The 16dp horizontal padding doubles as the pill's corner radius.
        cornerRadius = horizontalPadding.toFloat()
        setColor(context.resolveColor(ColorIds.pale_grey))
    }

    private var seen = false
    private val deletedDrawable: Drawable by lazyNone { deletedIcon(context) }
    private val deliveredDrawable: Drawable by lazyNone { deliveredIcon(context) }
    private val seenDrawable: Drawable by lazyNone { seenIcon(context) }

    companion object {
        private fun deletedIcon(context: Context) = context.loadDrawable(DrawableIds.ic_delete)

        private fun deliveredIcon(context: Context) = context.loadDrawable(DrawableIds.ic_chat_msg_delivered)

        private fun seenIcon(context: Context) = context.loadDrawable(DrawableIds.ic_chat_msg_seen)
    }

    init {
        // ViewGroups skip onDraw by default; without this the pill, icon and tick would never be
        // painted.
        setWillNotDraw(false)
        // Left padding keeps incoming pills off the left edge, while own pills are aligned from
        // the right instead.
        setPadding(horizontalPadding, 0, 0, 0)

        addView(title)
        addView(date)
    }

    /**
     * Drawables are painted first so the text children, drawn afterwards by the ViewGroup, appear
     * on top of the pill.
     */
    override fun onDraw(canvas: Canvas) {
        backgroundDrawable.draw(canvas)
        deletedDrawable.draw(canvas)
        if (isMyMessage) {
            if (seen) {
                seenDrawable.draw(canvas)
            } else {
                deliveredDrawable.draw(canvas)
            }
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val viewLeft = paddingLeft
        val viewRight = right - left - paddingRight
        val viewTop = paddingTop
        val viewBottom = bottom - top - paddingBottom

        // Pill width follows the title, not the date: icon, gap and title, framed by 16dp on each
        // side. At density 1 a 100px title gives 100+8+14+32 = 154. In a 400px-wide own message,
        // pillLeft = 400-24-154 = 222, pillRight = 376, and the tick starts at 378.
        val titleWidth = (title.measuredWidth + textGap + iconSize + (horizontalPadding * 2))
        val pillLeft: Int
        if (isMyMessage) {
            pillLeft = viewRight - statusEndPadding - titleWidth
        } else {
            pillLeft = viewLeft
        }
        val pillRight = pillLeft + titleWidth
        val titleHeight = title.measuredHeight + date.measuredHeight + smallGap
        val pillTop = viewTop
        // This is the same total onMeasure reports, so the pill spans the view between its top and
        // bottom padding.
        val pillBottom = pillTop + verticalPadding * 2 + titleHeight
        backgroundDrawable.setBounds(pillLeft, pillTop, pillRight, pillBottom)

        val deleteLeft = pillLeft + horizontalPadding
        // The icon is nudged down by smallGap relative to the title's top.
        val deleteTop = viewTop + verticalPadding + smallGap
        deletedDrawable.setBounds(deleteLeft, deleteTop, deleteLeft + iconSize, deleteTop + iconSize)

        val titleLeft = deleteLeft + iconSize + textGap
        val titleTop = viewTop + verticalPadding
        title.layout(titleLeft, titleTop, titleLeft + title.measuredWidth, titleTop + title.measuredHeight)

        // The date is right-aligned inside the pill, 16dp from its right edge, under the title.
        val dateLeft = pillRight - date.measuredWidth - horizontalPadding
        val dateTop = titleTop + title.measuredHeight + smallGap
        date.layout(dateLeft, dateTop, dateLeft + date.measuredWidth, dateTop + date.measuredHeight)

        val statusLeft = pillRight + smallGap
        // The tick is bottom-aligned with the view and sized by its own intrinsic dimensions.
        val statusBottom = viewBottom
        if (isMyMessage) {
            if (seen) {
                seenDrawable.setBounds(statusLeft, statusBottom - seenDrawable.intrinsicHeight, statusLeft + seenDrawable.intrinsicWidth, statusBottom)
            } else {
                deliveredDrawable.setBounds(statusLeft, statusBottom - deliveredDrawable.intrinsicHeight, statusLeft + deliveredDrawable.intrinsicWidth, statusBottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = widthSize - paddingLeft - paddingRight
        // Height is twice the vertical padding, plus title, a 2dp gap, date and any view padding;
        // width is whatever the parent offers.
        var height = paddingTop + paddingBottom + verticalPadding * 2
        title.measure(availableWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        height += title.measuredHeight + smallGap
        date.measure(availableWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        height += date.measuredHeight
        setMeasuredDimension(widthSize, height)
    }

    fun setData(msgDate: String, isMyMessage: Boolean, seen: Boolean) {
        // Unchanged data returns early, avoiding a relayout when a row is rebound with the same
        // values.
        if (this.msgDate == msgDate && this.isMyMessage == isMyMessage && this.seen == seen) return
        this.msgDate = msgDate
        this.isMyMessage = isMyMessage
        this.seen = seen
        date.text = msgDate
        // A relayout is needed because ownership moves the pill and new date text can change its
        // width; invalidate repaints the drawables.
        requestLayout()
        invalidate()
    }

    /**
     * Claims the self-drawn drawables as this view's own, in addition to whatever the base class
     * accepts.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return backgroundDrawable == who || deletedDrawable == who || seenDrawable == who
            || deliveredDrawable == who || super.verifyDrawable(who)
    }
}
