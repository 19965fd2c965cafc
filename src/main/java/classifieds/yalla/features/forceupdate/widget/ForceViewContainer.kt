/*
 * A full-screen force-update panel that positions everything by hand: an image drawable and two
 * TextBlocks are painted on the canvas, and two Buttons are real children. onMeasure takes the
 * full size it is offered and measures the parts against the content width. onLayout then stacks
 * from the bottom up: the remind-later button, the update button, the body text and the title,
 * then fits the image into the height left above. The drawable and text blocks are not child
 * views, so onDraw paints them and verifyDrawable lets the drawable invalidate this view.
 */
package classifieds.yalla.features.forceupdate.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.glide.GlideImageDrawable
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ForceViewContainer(context: Context) : ViewGroup(context) {

    /**
     * Public so outside code can load an image into it. Its bounds are set only in onLayout.
     */
    val glideDrawable: GlideImageDrawable

    private val titleText: TextBlock
    private val deprecatedText: TextBlock
    /**
     * This is 8 dp in pixels. Besides padding the buttons, it is also the gap between the title
     * and the body text.
     */
    private val buttonPadding: Int
    /**
     * The image area's width divided by its height, as used by the fit test in onLayout.
     */
    private val aspectRatio: Double
    val updateButton: Button
    val remindLaterButton: Button
    private val smallGap: Int
    private val sidePadding: Int
    private val mediumGap: Int
    private val verticalPadding: Int

    init {
        glideDrawable = GlideImageDrawable()
        // With this view as the callback, and verifyDrawable accepting the drawable, the
        // drawable's invalidations redraw this view.
        glideDrawable.callback = this
        titleText = TextBlock(this)
            .setFont(getUbuntuBoldFont(context))
            .setTextSize(26.sp)
            .setMargin(32f.dp)
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.MARQUEE)
            .setTextColor(R.color.primary_text)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setTextRes(R.string.force_update_time_to_upgrade)
            .setText(context.getString(R.string.force_update_time_to_upgrade))

        // The body text is capped at MAX_DEPRECATED_LINES lines and ends in an ellipsis past that.
        deprecatedText = TextBlock(this)
            .setFont(getUbuntuRegularFont(context))
            .setTextSize(17.sp)
            .setMargin(24f.dp)
            .setMaxLines(MAX_DEPRECATED_LINES)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setTextColor(R.color.primary_text)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setTextRes(R.string.force_update_deprecated)
        buttonPadding = dpToPixels(context, 8.0f)
        aspectRatio = ASPECT_RATIO
        // Reporting no overlapping rendering lets Android skip the offscreen layer when the button
        // is drawn with alpha.
        updateButton = object : Button(context, null, R.attr.submitButtonStyle) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }
        updateButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
        updateButton.setTypeface(getUbuntuMediumFont(context))
        // The height is FORCE_HORIZONTAL_BTN_HEIGHT in pixels. onMeasure reads it back from these
        // params as an exact height.
        updateButton.layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPixels(
                updateButton.getResources(),
                FORCE_HORIZONTAL_BTN_HEIGHT
            )
        )
        ViewUtils.setOnClickListener(updateButton, null)
        remindLaterButton = object : Button(
            context,
            null,
            R.attr.lalafoRoundTransparentButtonStyle
        ) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }
        remindLaterButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
        remindLaterButton.setTypeface(getUbuntuMediumFont(context))
        remindLaterButton.layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPixels(
                remindLaterButton.getResources(),
                FORCE_HORIZONTAL_BTN_HEIGHT
            )
        )
        ViewUtils.setOnClickListener(remindLaterButton, null)
        // Gap sizes in pixels. smallGap separates the two buttons. mediumGap separates the update
        // button from the body text and the title from the image.
        smallGap = dpToPixels(context, 16.0f)
        sidePadding = dpToPixels(context, 24.0f)
        mediumGap = dpToPixels(context, 32.0f)
        verticalPadding = dpToPixels(context, 40.0f)
        // A ViewGroup skips onDraw by default; without this line the image and both text blocks
        // would never be painted.
        setWillNotDraw(false)
        setBackgroundResource(R.color.themed_controller_background)
        // This defines the content area used by onMeasure and onLayout: 24 dp at the sides and 40
        // dp at the top and bottom.
        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
        updateButton.setText(R.string.force_update_button)
        addView(updateButton)
        remindLaterButton.setText(R.string.force_update_later)
        addView(remindLaterButton)
        if (isEdgeToEdgeEnabled()) {
            ViewUtils.enableEdgeToEdge(this)
            // Captured once here, after setPadding, and passed to every applyInsets call.
            val paddingRect = ViewUtils.getPaddingRect(this)
            ViewCompat.setOnApplyWindowInsetsListener(
                this,
                object : OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(
                        view: View,
                        insets: WindowInsetsCompat
                    ): WindowInsetsCompat {
                        ViewUtils.applyInsets(
                            this@ForceViewContainer,
                            paddingRect,
                            top = insets.l(),
                            bottom = insets.i()
                        )
                        // The insets are returned unchanged rather than consumed.
                        return insets
                    }
                })
        }
    }

    /**
     * Paints the parts that are not views. The buttons are drawn after this, as children, by
     * dispatchDraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        glideDrawable.draw(canvas)
        titleText.draw(canvas)
        deprecatedText.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        // botPos walks upward: it starts at the bottom content edge, and after each element it
        // becomes the bottom of the next free slot.
        var botPos = bottom - top - paddingBottom
        val paddingLeft = paddingLeft
        // Despite its name, this holds the x position of the content's right edge, not a padding
        // amount. Likewise, paddingLeft is used as the left edge.
        val paddingRight = right - left - paddingRight
        // A GONE remind button takes no space and adds no gap, so the update button then sits on
        // the bottom edge. Example: with a height of 1000 px, bottom padding 40, a button height
        // of 48 and smallGap 16, the remind button spans 912–960 and the update button ends at
        // 896.
        if (remindLaterButton.visibility != GONE) {
            val l = botPos - remindLaterButton.measuredHeight
            remindLaterButton.layout(paddingLeft, l, paddingRight, botPos)
            botPos = l - smallGap
        }
        val updPosBot = botPos
        botPos = updPosBot - updateButton.measuredHeight
        updateButton.layout(paddingLeft, botPos, paddingRight, updPosBot)
        // The body text sits mediumGap above the update button. It is centered horizontally by
        // (left edge + right edge - width) / 2.
        val deprecatedTopPos =
            botPos - mediumGap - deprecatedText.measuredHeight
        val deprecatedLeft = (paddingLeft + paddingRight - deprecatedText.measuredWidth) / 2
        deprecatedText.layout(
            changed,
            deprecatedLeft,
            deprecatedTopPos,
            deprecatedText.measuredWidth + deprecatedLeft,
            deprecatedText.measuredHeight + deprecatedTopPos
        )
        // The title ends buttonPadding above the body text and is centered the same way.
        val titleTopPos = deprecatedTopPos - buttonPadding - titleText.measuredHeight
        val titleLeft = (paddingLeft + paddingRight - titleText.measuredWidth) / 2
        titleText.layout(
            changed,
            titleLeft,
            titleTopPos,
            titleText.measuredWidth + titleLeft,
            titleTopPos + titleText.measuredHeight
        )
        // This leaves mediumGap below the image. The test below compares the free area's
        // width/height ratio with aspectRatio.
        val imageBottom = titleTopPos - mediumGap
        // Fit the image into the space above the title, keeping its aspect ratio
        if ((paddingRight - paddingLeft).toDouble() / (imageBottom - paddingTop).toDouble() > aspectRatio) {
            // When the area is wider than aspectRatio, the image takes the full height, with width
            // = height × aspectRatio, and is centered horizontally.
            val imageWidth = ((imageBottom - paddingTop) * aspectRatio).toInt()
            val lImageLeft = (paddingLeft + paddingRight - imageWidth) / 2
            glideDrawable.setBounds(lImageLeft, paddingTop, imageWidth + lImageLeft, imageBottom)
            return
        }
        // Otherwise the image takes the full width, with height = width / aspectRatio, and is
        // centered vertically. Example: an area 600 px wide and 1000 px high gives 0.6, which is
        // below the ratio, so the height is about 684 and the image starts 158 px below
        // paddingTop.
        val imageHeight = ((paddingRight - paddingLeft) / aspectRatio).toInt()
        val lImageTop = (paddingTop + imageBottom - imageHeight) / 2
        glideDrawable.setBounds(
            paddingLeft,
            lImageTop,
            paddingRight,
            imageHeight + lImageTop
        )
    }

    /**
     * Always takes both sizes from the specs, whatever their mode. The buttons get the exact
     * content width and their layout-param height, and the text blocks are measured against the
     * content width w.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec))
        val w = width - paddingRight - paddingLeft
        val absorbedHeight = paddingBottom + paddingTop
        remindLaterButton.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(
                remindLaterButton.layoutParams.height,
                MeasureSpec.EXACTLY
            )
        )
        var remindHeight = 0
        if (remindLaterButton.visibility != GONE) {
            remindHeight = remindLaterButton.measuredHeight
        }
        updateButton.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(updateButton.layoutParams.height, MeasureSpec.EXACTLY)
        )
        val updatesHeight = updateButton.measuredHeight
        deprecatedText.measure(w, 0)
        val deprecatedTextHeight = deprecatedText.measuredHeight
        titleText.measure(w, 0)
        titleText.measuredHeight
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Needed because the drawable is not a child or background, so its invalidate requests
        // would otherwise be ignored.
        return glideDrawable === who || super.verifyDrawable(who)
    }

    companion object {
        private const val ASPECT_RATIO = 0.8767123287671232
        private const val FORCE_HORIZONTAL_BTN_HEIGHT = 48.0f
        private const val MAX_DEPRECATED_LINES = 3
    }
}
