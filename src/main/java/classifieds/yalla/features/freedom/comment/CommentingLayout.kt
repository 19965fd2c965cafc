/*
 * Builds the comment-entry screen as a custom ViewGroup: a toolbar at the top, a title drawn
 * straight onto the canvas, a comment input below it, and a send button pinned to the bottom.
 * onMeasure sizes the children and the title drawable, and onLayout then stacks them using those
 * measured sizes. Window insets become the top and bottom padding that both passes read.
 */
package classifieds.yalla.features.freedom.comment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.InputTextView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.toolbar.Toolbar

@SuppressLint("ViewConstructor")
class CommentingLayout(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    private val contentPadding = 16.dp

    val toolbar: Toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableIds.ic_back_arrow)
    }

    /**
     * The title is a drawable helper rather than a child view. It has to be measured, placed and
     * drawn by hand in onMeasure, onLayout and onDraw.
     */
    val titleTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuBoldTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(17.spToPxInt)
        setLetterSpacing(24f.sp)
        setText(resStorage.getString(StringResources.freedom_change_title))
    }

    val commentView = InputTextView(context).apply {
        setMinHeight(48.dp)
        setEditTextHint(resStorage.getString(StringResources.freedom_comment_hint))
        setImeOptions(EditorInfo.IME_ACTION_DONE)
        setInputType(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    val sendBtn = SubmitButtonWithPanelView(context).apply {
        setContainerBackgroundColor(context.resolveColor(ColorIds.themed_popup_color))
        button.setText(resStorage.getString(StringResources.all_send))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    init {
        setBackgroundColorRes(ColorIds.themed_controller_background)
        addView(toolbar)
        addView(commentView)
        addView(sendBtn)
        // Requests an insets pass once the view is attached. The listener below then turns the top
        // and bottom system window insets into padding and returns the insets unconsumed.
        requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw, so the title paints over the background color.
        titleTextViewCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var currentTop = paddingTop
        var currentLeft = paddingLeft + contentPadding
        // The bottom edge of the content area. It is used only to pin the send button, however
        // tall the content above is.
        val bottomPadding = bottom - paddingBottom

        toolbar.layout(0, currentTop, toolbar.measuredWidth, currentTop + toolbar.measuredHeight)
        currentTop += toolbar.measuredHeight + contentPadding

        // Uses the width and height from measureContent. The title starts contentPadding in from
        // the left and contentPadding below the toolbar.
        titleTextViewCell.onLayout(
            changed, currentLeft, currentTop, currentLeft + titleTextViewCell.width, currentTop + titleTextViewCell.height
        )
        currentTop += titleTextViewCell.height + contentPadding

        commentView.layout(
            currentLeft, currentTop,
            currentLeft + commentView.measuredWidth, currentTop + commentView.measuredHeight
        )

        currentTop += commentView.measuredHeight + contentPadding

        // The send button spans the full width and ends at the bottom padding, so it sits above
        // the bottom inset.
        sendBtn.layout(0, bottomPadding - sendBtn.measuredHeight, right - left, bottomPadding)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The content column is inset by contentPadding on both sides. For example, width 720 px
        // at density 2 with zero horizontal padding gives 720 - 2*32 = 656 px.
        val contentWidth = width - paddingLeft - paddingRight - contentPadding * 2

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        titleTextViewCell.measureContent(contentWidth, height)

        // AT_MOST lets the comment input wrap its text, up to the full height.
        commentView.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )

        sendBtn.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )

        // Takes the spec sizes whatever their mode.
        setMeasuredDimension(width, height)
    }
}
