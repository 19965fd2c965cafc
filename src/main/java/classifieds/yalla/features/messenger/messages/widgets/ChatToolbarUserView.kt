/*
 * Renders the chat toolbar's user header: a 32dp avatar image centered vertically, then a bold
 * one-line title with a smaller status line below it, also centered as one block. The avatar is
 * the only child view. Both text lines are TextLayoutDrawable cells owned by this view, which are
 * measured in onMeasure, placed in onLayout and painted in onDraw, so they follow the normal
 * measure, layout and draw order. The whole header uses the theme's selectable background as its
 * pressable backdrop.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resources2.ColorIds
import com.lalafo.R.attr as AppAttrs
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable

class ChatToolbarUserView(context: Context) : ViewGroup(context) {

    /**
     * The avatar's fixed size becomes an EXACTLY spec in onMeasure and also sets where the text
     * starts.
     */
    val userToAvatar = ImageView(context).apply {
        val size = dpToPxInt(32)
        layoutParams = ViewGroup.LayoutParams(size, size)
    }
    /**
     * The status line has no ellipsize set, while the title truncates at its end.
     */
    val statusTextCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(context.resolveColor(ColorIds.primary_text))
            .setTextSize(spToPxInt(12))
            .setSingleLine(true)
    val titleTextCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextColor(context.resolveColor(ColorIds.primary_text))
            .setTextSize(spToPxInt(16))
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)

    private val textEndMargin: Int = dpToPxInt(16)

    init {
        // Turned on because the text cells are painted in onDraw, which a ViewGroup skips by
        // default.
        setWillNotDraw(false)
        setBackgroundDrawable(this@ChatToolbarUserView, context.loadThemeDrawable(AppAttrs.selectableItemBackground))
        addView(userToAvatar)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleTextCell.onDraw(canvas)
        statusTextCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The avatar sits 8dp from the left edge, and the text starts another 8dp after the
        // avatar. With a 32dp avatar, that puts left1 at 48dp.
        val offset = dpToPxInt(8)
        val height = bottom - top

        val avatarTop = (height - userToAvatar.measuredHeight) / 2
        userToAvatar.layout(offset, avatarTop, offset + userToAvatar.measuredWidth, avatarTop + userToAvatar.measuredHeight)
        val left1 = offset + userToAvatar.measuredWidth + dpToPxInt(8)
        // The title, a 4dp gap and the status line are centered as one block. For example, with a
        // height of 56, a title of 20 and a status of 16, offset1 = (56 - 40) / 2 = 8 and offset2
        // = 8 + 24 = 32.
        val totalHeight = titleTextCell.height + dpToPxInt(4) + statusTextCell.height
        val offset1 = (height - totalHeight) / 2
        // Each cell is given its own measured width, so a shorter text takes up less than
        // availableWidth.
        titleTextCell.layout(changed, left1, offset1, left1 + titleTextCell.width, offset1 + titleTextCell.height)
        val offset2 = offset1 + (titleTextCell.height + dpToPxInt(4))
        statusTextCell.layout(changed, left1, offset2, left1 + statusTextCell.width, offset2 + statusTextCell.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        userToAvatar.measure(
                View.MeasureSpec.makeMeasureSpec(userToAvatar.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(userToAvatar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        // The reserved width adds 32dp, the avatar width, the 16dp end margin and 8dp. For
        // example, with a 32dp avatar this reserves 88dp, so a 360dp header leaves 272dp for text.
        val aw = dpToPxInt(32) + userToAvatar.measuredWidth + textEndMargin + dpToPxInt(8)
        val availableWidth = width - aw
        // Both cells get the same width and the full header height as EXACTLY specs. Their own
        // height values are what onLayout uses to stack them.
        titleTextCell.measure(
                View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        statusTextCell.measure(
                View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // The header always takes the full size it is given and does not wrap to its content.
        setMeasuredDimension(width, height)
    }
}
