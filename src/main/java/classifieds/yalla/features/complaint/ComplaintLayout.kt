/*
 * Builds a complaint screen with a toolbar, a bold single-line title drawn directly on the canvas,
 * a reason list, a bottom send button, and a progress bar that starts hidden. onMeasure has to run
 * before onLayout and onDraw. It builds the title layout at the current width, measures the send
 * button, and then gives the list exactly the height left between the title and the button.
 * onLayout stacks these pieces from the top padding downward, storing the title's offsets for
 * onDraw. It overlaps the send button onto the list's bottom by the button's shadow height. With
 * edge-to-edge enabled, window insets become the top padding and the button's bottom padding.
 */
package classifieds.yalla.features.complaint

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.lalafo.R
import density.DensityUtils

class ComplaintLayout(context: Context) : ViewGroup(context) {

    val toolbar = Toolbar(context)
    val list: RecyclerView
    val sendBtn = SubmitButtonWithPanelView(context)
    /**
     * Added but hidden at first. It is measured and laid out only when not GONE, and it is centred
     * over the list area.
     */
    var progressBar: ProgressBar
    private val textColor = context.getColorCompat(R.color.primary_text)
    private val sidePadding = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    private val textGap = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    private val toolbarGap = resources.getDimensionPixelSize(R.dimen.dimen32dp)
    /**
     * Built in onMeasure and drawn in onDraw. It stays null until the first measure, so nothing is
     * drawn before then.
     */
    private var textLayout: Layout? = null
    /**
     * Set in onLayout. The text stays at 0,0 if drawn before layout.
     */
    private var textTop: Int = 0
    private var textLeft: Int = 0
    private val textLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuBoldFont())
            .setTextColor(textColor)
            .setTextSize(DensityUtils.spToPx(resources, 26f).toInt())
            .setSingleLine(true)
            .setText(resources.getString(R.string.ad_complaint_select_a_reason_title))

    init {
        setWillNotDraw(false)
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))
        toolbar.setNavigationButton(R.drawable.ic_arrow_back)
        addView(toolbar)
        list = RecyclerListView(context)
        addView(list, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        sendBtn.button.setText(R.string.all_send)
        addView(sendBtn, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        progressBar = ProgressBar(context).apply { setVisible(this, false) }
        addView(progressBar, generateDefaultLayoutParams())
        // The top inset pads the whole layout, which pushes everything down. The bottom inset pads
        // only the send button, so the button grows while the list keeps its bottom edge.
        if (isEdgeToEdgeEnabled()) {
            requestApplyInsetsWhenAttached()
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                setPadding(0, insets.systemWindowInsetTop, 0, 0)
                sendBtn.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                insets
            }
        }

    }

    fun setNavigationButtonOnClickListener(listener: View.OnClickListener?) {
        toolbar.setOnNavigationClickListener(listener)
    }

    fun setTitle(titleRes: Int) {
        toolbar.setTitle(titleRes)
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = textLayout ?: return
        canvas.save()
        canvas.translate(textLeft.toFloat(), textTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val height = bottom - top
        val width = right - left
        var tTop = paddingTop
        toolbar.layout(0, tTop, toolbar.measuredWidth, tTop + toolbar.measuredHeight)
        // Moves the cursor below the toolbar and a fixed gap, where the title starts.
        tTop += toolbar.measuredHeight + toolbarGap
        textLayout?.let {
            textTop = tTop
            textLeft = sidePadding
            tTop += it.height + textGap
        }
        // The list is indented by sidePadding on the left only. Its width of width - sidePadding
        // makes it reach the right edge.
        list.layout(sidePadding, tTop, sidePadding + list.measuredWidth, tTop + list.measuredHeight)
        if (progressBar.visibility != View.GONE) {
            // Centres the progress bar in the space below the title, down to the bottom of the
            // layout.
            val pTop = tTop + (height - tTop - progressBar.measuredHeight) / 2
            val pLeft = (width - progressBar.measuredWidth) / 2
            progressBar.layout(pLeft, pTop, pLeft + progressBar.measuredWidth, pTop + progressBar.measuredHeight)
        }
        // The send button overlaps the list by its shadow height
        tTop += list.measuredHeight - sendBtn.shadowHeight
        sendBtn.layout(0, tTop, width, 0 + (tTop + sendBtn.measuredHeight))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Running total of the vertical space used above the list, starting with the padding.
        var tHeight = 0 + (paddingTop + paddingBottom)
        toolbar.measure(
                makeMeasureSpec(width, EXACTLY),
                makeMeasureSpec(toolbar.layoutParams.height, EXACTLY)
        )
        tHeight += toolbar.measuredHeight + toolbarGap
        // Rebuilt on every measure pass so it fits the current width. The single-line setting
        // keeps it to one line.
        textLayout = textLayoutBuilder.setWidth(width).build()
        textLayout?.let {
            tHeight += it.height
        }
        sendBtn.measure(
                makeMeasureSpec(width, EXACTLY),
                makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Example: a 1920 px height with 63 px top padding, a 168 px toolbar, a 96 px gap and an
        // 88 px title gives tHeight = 415. With a 72 px text gap and a 200 px button with a 12 px
        // shadow, the list gets 1920 - (415 + 72 + 188) = 1245.
        val listHeight = height - (tHeight + textGap + (sendBtn.measuredHeight - sendBtn.shadowHeight))
        list.measure(
                makeMeasureSpec(width - sidePadding, EXACTLY),
                makeMeasureSpec(listHeight, EXACTLY)
        )
        if (progressBar.visibility != View.GONE) {
            // The progress bar is measured with the parent's specs, so it takes its own wrap size.
            measureChild(progressBar, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }
}
