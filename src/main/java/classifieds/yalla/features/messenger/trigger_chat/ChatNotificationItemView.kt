/*
 * Renders one row of a chat notification list as a custom ViewGroup that measures and positions
 * everything by hand. The ad image and the action button are real child views. The message and
 * date are TextBlock objects drawn directly in onDraw, together with two drawables the view
 * manages itself. Callers set unreadCount, chatSelected and setIsAdOwner, and each setter acts
 * only when the value changes, then requests layout and redraw so that onMeasure, onLayout and
 * onDraw run again. onMeasure must measure every piece before onLayout reads their measured sizes.
 */
package classifieds.yalla.features.messenger.trigger_chat

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class ChatNotificationItemView(context: Context) : ViewGroup(context) {

    /**
     * Drawn in the image's slot, as a square of imageWidth centered vertically, only while
     * chatSelected hides the ad image.
     */
    private val selectedBackground = getDrawableCompat(context, R.drawable.selected_chat_notification_background)
    val adImage: ImageView = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering() = false
    }
    /**
     * Not the view's real background, so its state, hotspot, bounds and invalidation are all wired
     * up by hand below, and it is drawn last so it sits over the content.
     */
    private val selectableBackground = getThemeDrawable(context, R.attr.selectableItemBackground)
    private val imageSize = 32.dp
    private val imageTopMargin = 24.dp
    private val padding = 16.dp
    private val messageDateSpacing = 12.dp
    private val buttonSpacing = 8.dp
    private val imageWidth = imageSize
    private var actionButton: Button? = null

    val messageText = TextBlock(this).apply {
        typeface = context.getUbuntuRegularFont()
        setColor(context.getColorCompat(R.color.primary_text))
        textSize = 16.sp
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 2
    }
    val dateText = TextBlock(this).apply {
        typeface = context.getUbuntuRegularFont()
        setColor(context.getColorCompat(R.color.secondary_text))
        textSize = 14.sp
        bold = true
    }

    /**
     * Besides storing the count, a positive value turns on hasUnread, which onCreateDrawableState
     * turns into an extra drawable state when refreshDrawableState runs.
     */
    var unreadCount = 0
        set(value) {
            if (value != field) {
                field = value
                hasUnread = value > 0
                refreshDrawableState()
                requestLayout()
                invalidate()
            }
        }

    private var hasUnread = false

    /**
     * Null until the first setIsAdOwner call, so that first call always creates a button, even
     * when the argument is false.
     */
    private var adOwner: Boolean? = null

    fun setIsAdOwner(isAdOwner: Boolean) {
        if (isAdOwner != adOwner) {
            adOwner = isAdOwner
            // The old button is removed and a new one is built, because a MaterialButton takes its
            // default style attribute only at construction.
            actionButton?.let { removeView(it) }
            val style = if (isAdOwner) R.attr.submitButtonStyle else R.attr.lalafoRoundGreenCornerButtonStyle
            val textRes = if (isAdOwner) R.string.chat_notifications_reply else R.string.chat_notifications_write
            val button = object : MaterialButton(context, null, style) {
                override fun hasOverlappingRendering() = false
            }
            button.setText(textRes)
            button.minWidth = 100.dp
            // The height equals imageSize, so the imageSize band that onMeasure reserves below the
            // message fits the button exactly.
            button.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, imageSize)
            actionButton = button
            addView(button)
            requestLayout()
            invalidate()
        }
    }

    var chatSelected = false
        set(value) {
            if (value != field) {
                field = value
                // The image is hidden while the row is selected, and onDraw paints
                // selectedBackground in the same slot instead.
                ViewUtils.setVisible(adImage, !value)
                requestLayout()
                invalidate()
            }
        }

    // Extra drawable state that marks the item as having unread messages
    private val selectedStateSet = intArrayOf(android.R.attr.state_first)

    init {
        setWillNotDraw(true)
        addView(adImage, LayoutParams(imageWidth, imageWidth))

        // Callbacks let these drawables request redraws of this view, and verifyDrawable accepts
        // both so those requests take effect.
        selectableBackground.callback = this
        selectedBackground.callback = this
        ViewUtils.setBackground(this, getDrawableCompat(context, R.drawable.chat_list_view_selector))
    }

    override fun hasOverlappingRendering() = false

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        selectableBackground.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        if (selectableBackground.isStateful) {
            // setState returns true only when the drawable's appearance changed, so a redraw is
            // triggered only then.
            if (selectableBackground.setState(state)) {
                invalidate()
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room to add state_first when
        // hasUnread is true.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasUnread) {
            mergeDrawableStates(drawableState, selectedStateSet)
        }
        return drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        // The manually managed drawable is forwarded too, so it skips its state-change animation
        // just like the real background.
        selectableBackground.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (chatSelected) {
            selectedBackground.draw(canvas)
        }
        messageText.draw(canvas)
        dateText.draw(canvas)
        // Drawn after the text so that the touch feedback overlays the whole row.
        selectableBackground.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (chatSelected) {
            // Example: a measured height of 120dp gives a centerY of 60dp and a square from 44dp
            // to 76dp.
            val centerY = measuredHeight / 2
            val top = centerY - imageWidth / 2
            selectedBackground.setBounds(padding, top, padding + imageWidth, top + imageWidth)
        }
        if (adImage.visibility != View.GONE) {
            adImage.layout(padding, imageTopMargin, padding + adImage.measuredWidth, imageTopMargin + adImage.measuredHeight);
        }
        // The message starts after the left padding, the image column and a second padding: 16 +
        // 32 + 16 = 64dp.
        val messageLeft = padding + padding + imageWidth
        messageText.layout(changed, messageLeft, padding, messageLeft + messageText.measuredWidth, padding + messageText.measuredHeight)

        // The date sits 12dp below the message, in the same band that the button occupies on the
        // right.
        val messageTop = padding + messageText.measuredHeight + messageDateSpacing
        dateText.layout(changed, messageLeft, messageTop, messageLeft + dateText.measuredWidth, messageTop + dateText.measuredHeight)
        selectableBackground.setBounds(0, 0, measuredWidth, measuredHeight)
        actionButton?.let {
            // The button is right-aligned inside the padding and placed buttonSpacing below the
            // message.
            val buttonLeft = measuredWidth - it.measuredWidth - padding
            val buttonTop = padding + messageText.measuredHeight + buttonSpacing
            it.layout(buttonLeft, buttonTop, buttonLeft + it.measuredWidth, buttonTop + it.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height is the top padding, the message height, buttonSpacing, one button-high band
        // (imageSize) and the bottom padding. For example, a 40dp message gives 16 + 40 + 8 + 32 +
        // 16 = 112dp. The date is not added because it sits inside the button band.
        var verticalSpace = padding
        if (adImage.visibility != View.GONE) {
            adImage.measure(
                    View.MeasureSpec.makeMeasureSpec(adImage.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(adImage.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        // The message width leaves out both paddings, buttonSpacing and the measured image width.
        // At 360dp wide this gives 360 - (32 + 8 + 32) = 288dp.
        val messageTextWidth = width - (padding * 2 + buttonSpacing + adImage.measuredWidth)
        messageText.measure(messageTextWidth, 0)
        verticalSpace += messageText.measuredHeight
        dateText.measure(width, 0)
        verticalSpace += buttonSpacing
        verticalSpace += imageSize + padding
        actionButton?.let {
            it.measure(
                    View.MeasureSpec.makeMeasureSpec(it.layoutParams.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(it.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        // The width takes the spec size whatever its mode, so the parent decides the row width.
        setMeasuredDimension(width, verticalSpace)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return selectableBackground == who || selectedBackground == who || super.verifyDrawable(who)
    }
}
