/*
 * Stacks a toolbar carrying a clear button, a divider, an optional rounded search field, a list
 * and, once showSubmit has been called, a bottom divider and a centered apply button in one
 * vertical column. onMeasure sets the layout's height to the offered height minus a fixed share,
 * sizes every fixed row first and gives the list whatever height is left. onLayout then walks the
 * same column from top to bottom using those measured sizes, skipping a GONE search field or
 * button. The two dividers are not child views: they are positioned in onLayout and painted in
 * onDraw. Callers reach the clear button, toolbar, search field and list through read-only
 * getters.
 */
package classifieds.yalla.features.filter.param.dropdown

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.SearchView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class DropdownParamLayout(context: Context) : ViewGroup(context) {

    /**
     * margin separates the rows and offsets the search field from the left edge; sideInset is
     * twice margin and is cut from the width of the search field and button so each keeps margin
     * on both sides.
     */
    private val margin = dpToPixels(context, 16f)
    private val sideInset = dpToPixels(context, 32f)

    /**
     * Must be declared before toolbarView, because toolbarView's initializer reads it through
     * clearBtn and property initializers run in declaration order.
     */
    private val clearBtnView = ToolbarTextButton(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, MATCH_PARENT)
    }
    private val toolbarView = Toolbar(context).apply {
        titleViewCell.font = context.getUbuntuBoldFont()
        setNavigationButton(R.drawable.ic_close)
        addRightButton(clearBtn, false)
    }
    private val topDividerView = DividerView(this)
    private val bottomDividerView = DividerView(this)
    private val searchFieldView = SearchView(context).apply {
        val radius = context.dpToPixelsFloat(4f)
        val color = context.getColorCompat(R.color.themed_search_bar_color)
        val drawable = GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
        }
        ViewUtils.setBackgroundCompat(this, drawable)
        setSearchIconColor(context.getColorCompat(R.color.themed_icon_tint))
        setHintTextColor(context.getColorCompat(R.color.secondary_text))
        setTextColor(context.getColorCompat(R.color.primary_text))
        // Focusing the search's edit text expands it; losing focus leaves it as it is.
        setOnEditTextFocusChangeListener { view, hasFocus -> onSearchFocusChange(this, view, hasFocus) }
    }
    private val listView = RecyclerListView(context).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator and no predictive animations, list changes show at once instead of
        // animating.
        itemAnimator = null
        layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations() = false
        }
    }

    init {
        // A ViewGroup skips onDraw by default; without this the dividers painted in onDraw would
        // never appear.
        setWillNotDraw(false)
        ViewUtils.setBackgroundResourceCompat(this, R.drawable.dialog_header_bkg)
        addView(toolbarView)
        // The 36dp height is read back in onMeasure as an exact height.
        addView(searchFieldView, LayoutParams(MATCH_PARENT, dp(36)))
        addView(listView, MATCH_PARENT, MATCH_PARENT)
    }

    private var submitButton: Button? = null

    val clearBtn get() = clearBtnView
    val toolbar get() = toolbarView
    val searchView get() = searchFieldView
    val list get() = listView

    private var hasBottomDivider = false

    /**
     * Adds the button as the last child; its 340dp width is only an upper bound, since onMeasure
     * narrows it to fit the layout width.
     */
    private fun initSubmitBtn(action: (() -> Unit)?) {
        submitButton = object : MaterialButton(context, null, R.attr.submitButtonStyle) {
            override fun hasOverlappingRendering() = false
        }.apply {
            setText(R.string.all_apply)
            setPadding(0, 0, 0, 0)
            ViewUtils.applyTextStyle(this, null)
            setOnClickListener { onSubmitClick(action, it) }
            this@DropdownParamLayout.addView(this, LayoutParams(dp(340), dp(48)))
        }
    }

    private fun onSubmitClick(action: (() -> Unit)?, view: View) {
        action?.invoke()
    }

    private fun onSearchFocusChange(thisApply: SearchView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            thisApply.expand()
        }
    }

    /**
     * Only the first call creates the button, so its action is the one that stays bound; later
     * calls only set the divider flag.
     */
    fun showSubmit(action: (() -> Unit)?) {
        if (submitButton == null) initSubmitBtn(action)
        hasBottomDivider = true
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        topDividerView.drawDivider(canvas)
        if (hasBottomDivider) {
            bottomDividerView.drawDivider(canvas)
        }
    }

    /**
     * Rows must be placed in the same order onMeasure accounted for them, or the list's remaining
     * height would not match its position.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l

        var top = paddingTop
        toolbarView.layout(0, top, toolbarView.measuredWidth, toolbarView.measuredHeight + top)

        top += toolbarView.measuredHeight
        topDividerView.layoutDivider(changed, 0, top, 0 + topDividerView.measuredWidth, top + topDividerView.measuredHeight)

        top += topDividerView.measuredHeight + margin
        if (searchFieldView.visibility != GONE) {
            // Measured width is width minus sideInset, so starting at margin centers the field.
            searchFieldView.layout(margin, top, searchFieldView.measuredWidth + margin, top + searchFieldView.measuredHeight)

            top += searchFieldView.measuredHeight + margin
        }

        listView.layout(0, top, 0 + listView.measuredWidth, top + listView.measuredHeight)

        top += listView.measuredHeight
        // The bottom divider ends at the list's bottom edge, so it is drawn over the list's last
        // pixels rather than below it.
        bottomDividerView.layoutDivider(changed, 0, top - bottomDividerView.measuredHeight, 0 + bottomDividerView.measuredWidth, top)
        top += margin
        submitButton?.also {
            if (it.visibility != GONE) {
                // Centers the button: a 984px button in a 1080px layout starts at 48.
                val left = 0 + (width - it.measuredWidth) / 2
                it.layout(left, top, left + it.measuredWidth, top + it.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The layout keeps the offered height minus a 3.5th of it: 1400 offered gives 1400 - 400 =
        // 1000.
        val height = MeasureSpec.getSize(heightMeasureSpec) - (MeasureSpec.getSize(heightMeasureSpec) / 3.5).toInt()

        val vPadding = paddingBottom + paddingTop

        toolbarView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbarView.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // top counts height already used by padding and fixed rows; the list gets height minus
        // top.
        var top = vPadding + (toolbarView.measuredHeight + margin)

        topDividerView.measure(width, height)
        bottomDividerView.measure(width, height)

        top += topDividerView.measuredHeight + margin
        if (searchFieldView.visibility != GONE) {
            searchFieldView.measure(
                    MeasureSpec.makeMeasureSpec(width - (sideInset), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(searchFieldView.layoutParams.height, MeasureSpec.EXACTLY)
            )

            top += searchFieldView.measuredHeight
        }

        submitButton?.also {
            if (it.visibility != GONE) {
                // The button width is the smaller of width minus sideInset and its 340dp layout
                // width: at 3x density a 1080px width gives 984 against 1020, so 984.
                val w = width - (sideInset)
                it.measure(
                        MeasureSpec.makeMeasureSpec(
                                if (w < it.layoutParams.width) w else it.layoutParams.width,
                                MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(
                                it.layoutParams.height,
                                MeasureSpec.EXACTLY
                        )
                )
                // Reserves the button's height plus sideInset, the margin above and below it.
                top += it.measuredHeight + sideInset
            }
        }

        // Must be measured last, since its height is whatever the earlier rows left in top.
        listView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - top, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(width, height)
    }
}
