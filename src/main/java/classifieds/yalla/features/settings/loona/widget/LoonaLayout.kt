/*
 * Builds the dark-theme settings screen: a toolbar on top, a radio group with one row per
 * night-mode option, and the feedback banner filling the rest of the height. setNightModeList
 * rebuilds the rows and keeps a map from generated view ids to their items. onModeItemChecked uses
 * that map to turn a checked radio button back into a ModeItem for the listener given to
 * setOnModeSelectedListener. Top padding comes from window insets, and onMeasure gives the banner
 * exactly the height left after the toolbar, the group and the section gap.
 */
package classifieds.yalla.features.settings.loona.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.core.exception.ErrorReporter
import classifieds.yalla.shared.getColor
import classifieds.yalla.shared.getDrawable
import classifieds.yalla.shared.getThemeValue
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.enableEdgeToEdge
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.radiobutton.MaterialRadioButton
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import nightmode.ModeItem
import com.lalafo.R.string as StringIds

class LoonaLayout(context: Context) : ViewGroup(context) {

    val toolbar = Toolbar(context)
    val feedback = LoonaFeedbackWidget(context)

    private val modeGroup = RadioGroup(context).also { radioGroup ->
        radioGroup.showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE or RadioGroup.SHOW_DIVIDER_END
        // Dividers are drawn between rows and after the last one, but not before the first.
        radioGroup.dividerDrawable = getDrawable(context, DrawableIds.ic_dark_mode_swith_bg)
    }

    private val iconPadding = DimensionUtils.dp(16)
    private val itemVerticalPadding = DimensionUtils.dp(20)
    private val sectionGap = DimensionUtils.dp(42)

    private var modeSelectedListener: ((ModeItem) -> Unit)? = null

    /**
     * Keys are the ids that View.generateViewId makes for each row; the map is cleared and
     * refilled on every setNightModeList call.
     */
    private val itemsById = mutableMapOf<Int, ModeItem>()

    init {
        toolbar.setTitle(StringIds.dark_theme)
        toolbar.setNavigationButton(DrawableIds.ic_back_arrow)
        addView(toolbar)
        addView(modeGroup)
        addView(feedback)
        setBackgroundColorRes(this, ColorIds.themed_controller_background)
        enableEdgeToEdge(this)
        // Top padding follows the inset value on each dispatch, and the same insets object is
        // returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            setPadding(0, windowInsets.m(), 0, 0)
            windowInsets
        }
    }

    private fun onModeItemChecked(group: RadioGroup, id: Int) {
        // Re-checking the item that is already selected does not notify; an id missing from the
        // map goes to ErrorReporter instead.
        itemsById[id]?.let { item ->
            if (!item.isChecked) {
                modeSelectedListener?.invoke(item)
            }
        } ?: ErrorReporter.fail("No such item in map")
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val modesLeft = paddingLeft
        val modesRight = r - l - paddingRight
        var y = paddingTop
        // The toolbar spans the full width and ignores horizontal padding, while the mode group
        // below stays inside the padding.
        toolbar.layout(0, y, r - l, y + toolbar.measuredHeight)

        y += toolbar.measuredHeight
        modeGroup.layout(modesLeft, y, modesRight, y + modeGroup.measuredHeight)

        y += modeGroup.measuredHeight + sectionGap
        // The banner starts at x 0 and uses its measured width, which onMeasure set to the full
        // spec width.
        feedback.layout(0, y, feedback.measuredWidth, y + feedback.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val allowedHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val height = allowedHeight
        val allowedWidth = MeasureSpec.getSize(widthMeasureSpec)
        val width = allowedWidth - paddingLeft - paddingRight
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(allowedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        val modesLayoutHeight = height - toolbar.measuredHeight
        modeGroup.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Leftover height for the banner: with a 940 px budget, a 56 px toolbar, a 300 px group
        // and a 126 px gap, it gets exactly 458 px.
        var feedbackHeight = modesLayoutHeight - modeGroup.measuredHeight
        feedbackHeight -= sectionGap

        feedback.measure(
            MeasureSpec.makeMeasureSpec(allowedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(feedbackHeight, MeasureSpec.EXACTLY)
        )
    }

    fun setNightModeList(data: List<ModeItem>) {
        itemsById.clear()
        // Detaching the listener first keeps the check call below from invoking onModeItemChecked,
        // so setting the initial state never notifies modeSelectedListener.
        modeGroup.setOnCheckedChangeListener(null)
        modeGroup.removeAllViews()
        data.map {
            val currentModeButton = MaterialRadioButton(context)
            currentModeButton.id = View.generateViewId()
            currentModeButton.text = it.label
            // The standard radio circle is removed, and the check_box_selector drawable placed
            // after the text serves as the indicator instead.
            currentModeButton.buttonDrawable = null
            currentModeButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(
                    currentModeButton.context, DrawableIds.check_box_selector
                ),
                null
            )
            currentModeButton.compoundDrawablePadding = iconPadding
            currentModeButton.setPadding(
                iconPadding,
                itemVerticalPadding, iconPadding,
                itemVerticalPadding
            )
            currentModeButton.typeface = getThemeValue(currentModeButton.context)
            currentModeButton.setTextColor(
                getColor(
                    currentModeButton.context, ColorIds.primary_text
                )
            )
            currentModeButton.textSize = 17f

            @Suppress("MagicNumber")
            if (Build.VERSION.SDK_INT >= 28) {
                currentModeButton.lineHeight =
                    spToPx(currentModeButton.context, 25f).toInt()
            }

            Pair(currentModeButton, it)
        }.run {
            // An empty list leaves the group empty but still reattaches the listener below.
            if (isNotEmpty()) {
                // Without a checked item nothing is added and no listener is set
                find { it.second.isChecked }
                    ?.apply {
                        val checkedId = first.id
                        forEach { pair ->
                            itemsById[pair.first.id] = pair.second
                            modeGroup.addView(
                                pair.first, RadioGroup.LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT
                                )
                            )
                        }
                        // The check happens while no listener is attached, so the initial
                        // selection is not reported.
                        modeGroup.check(checkedId)
                    }
                    ?: return
            }
        }
        modeGroup.setOnCheckedChangeListener(this::onModeItemChecked)
    }

    /**
     * Passing null clears the callback, after which checked rows no longer notify anyone.
     */
    fun setOnModeSelectedListener(block: ((ModeItem) -> Unit)?) {
        modeSelectedListener = block
    }
}
