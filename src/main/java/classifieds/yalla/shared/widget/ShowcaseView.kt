/*
 * Full-screen overlay that dims everything except a circular hole around a target, with a title, a
 * message and an acknowledge button beside it. setTarget builds the two text layouts and requests
 * layout. onMeasure then rebuilds the hole path and the text origin, onLayout places the button
 * below the text, and onDraw paints the dimmed path and the text. Until a target is set, measure
 * and layout add nothing to the base class and nothing is drawn.
 */
package classifieds.yalla.shared.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.text.Layout
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.app.App
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPx
import app.resources2.ColorIds
import app.resources4.StringResources
import analytics.events.AttrIds

class ShowcaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap between title and message; three times this value is the button's side padding.
     */
    private val spacing = dpToPixels(16)

    private val titlePoint: PointF by lazyNone { createTitlePoint() }
    private var titleLayout: Layout? = null
    private val bkgPaint: Paint by lazyNone { buildBkgPaint(context) }
    private val path: Path by lazyNone { createPath() }
    private val titleLayoutBuilder: TextLayoutBuilder by lazyNone { buildTitleLayoutBuilder(context, this) }
    private var messageLayout: Layout? = null
    private val messageLayoutBuilder: TextLayoutBuilder by lazyNone { buildMessageLayoutBuilder(context, this) }

    /**
     * The only child view, with its height fixed at 48dp; title and message are drawn straight
     * onto the canvas.
     */
    private val understoodButton: Button = Button(context, null, AttrIds.lalafoRoundWhiteCornerButtonTransparentStyle).apply {
        text = App.getInstance().appComponent().resourceProvider().getString(StringResources.chat_showcase_understood)
        textSize = 17f
        typeface = getUbuntuMediumTypeface(context)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPixels(48))
        setPadding(3 * spacing, 0, 3 * spacing, 0)
    }

    private var target: ShowCaseTarget? = null

    init {
        // A ViewGroup skips onDraw by default, so the overlay would not paint without this.
        setWillNotDraw(false)
        addView(understoodButton)
    }

    companion object {

        /**
         * Message text wraps at 280dp wide, at 20sp with a 28sp line height; the title builder
         * sets no maximum width.
         */
        private fun buildMessageLayoutBuilder(context: Context, view: ShowcaseView): TextLayoutBuilder {

            return TextLayoutBuilder().setTypeface(getUbuntuRegularTypeface(context)).setTextColor(context.resolveColor(ColorIds.white)).setTextSize(
                    view.resources.spToPx(20f).toInt()
            ).setLineHeight(view.resources.spToPx(28f)).setMaxWidth(context.dpToPx(280f))
        }

        private fun buildTitleLayoutBuilder(context: Context, view: ShowcaseView): TextLayoutBuilder {
            return TextLayoutBuilder().setTypeface(getUbuntuBoldTypeface(context)).setTextColor(context.resolveColor(ColorIds.white)).setTextSize(
                    view.resources.spToPx(32f).toInt()
            )
        }

        private fun createPath(): Path = Path()

        private fun buildBkgPaint(context: Context): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resolveColor(ColorIds.black_204_alpha)
        }

        private fun createTitlePoint(): PointF = PointF()
    }

    /**
     * Taps on the overlay and on the button reach the same listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        understoodButton.setOnClickListener(onClickListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (target == null) return

        if (titleLayout == null) return
        if (messageLayout == null) return

        canvas.let {
            it.drawPath(path, bkgPaint)
            // save and restore keep the translations from affecting later drawing. The message
            // sits one title height plus spacing below the title.
            it.save()
            it.translate(titlePoint.x, titlePoint.y)
            titleLayout?.draw(it)
            it.translate(0f, titleLayout!!.height.toFloat() + spacing)
            messageLayout?.draw(it)
            it.restore()
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        target?.let {

            measureChild(
                    understoodButton,
                    MeasureSpec.makeMeasureSpec(understoodButton.layoutParams.width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(understoodButton.layoutParams.height, MeasureSpec.EXACTLY)
            )
            // Even-odd fill of the full-view rectangle plus the target circle leaves the circle
            // unpainted, so the target shows through the dimmed background.
            path.apply {
                reset()
                addRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), Path.Direction.CW)
                addCircle(it.x.toFloat(), it.y.toFloat(), it.radius.toFloat(), Path.Direction.CW)
                fillType = Path.FillType.EVEN_ODD
            }

            titlePoint.x = context.dpToPxFloat(48f)
            // Centers the title, gap and message vertically. Example: height 1000, title 80,
            // message 160 and spacing 40 give y = 360.
            titlePoint.y = (measuredHeight - titleLayout!!.height - messageLayout!!.height - spacing) / 2f
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        target?.let {
            val contentHeight = titleLayout!!.height + messageLayout!!.height + spacing
            // Places the button 24dp below the text block. With the same numbers: (1000 - 280) / 2
            // + 280 = 640, plus 24dp.
            val y = (measuredHeight - contentHeight) / 2 + contentHeight + context.dpToPx(24f)

            val x = context.dpToPx(48f)

            understoodButton.layout(x, y, x + understoodButton.measuredWidth, y + understoodButton.measuredHeight)
        }
    }

    fun setTarget(target: ShowCaseTarget) {
        this.target = target

        // The builders are reused for each target and only their text changes. Both layouts must
        // exist before requestLayout, because onMeasure and onLayout read them with !!.
        titleLayout = titleLayoutBuilder
                .setText(target.title)
                .build()

        messageLayout = messageLayoutBuilder
                .setText(target.message)
                .build()
        requestLayout()
        invalidate()

    }
}
