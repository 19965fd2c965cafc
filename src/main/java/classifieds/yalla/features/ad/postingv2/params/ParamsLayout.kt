/*
 * Lays out the parameter-selection screen of ad posting in a single ViewGroup. A toolbar sits on
 * top, followed by an optional search field, the search or parameter list, a horizontal strip of
 * selected values with a hand-drawn divider above it, and a submit panel pinned to the bottom.
 * Child visibility drives both passes: onMeasure subtracts each visible fixed-height child and
 * gives the remaining height to the lists, and onLayout stacks the visible children top to bottom.
 * While the spinner is visible, onLayout places only the toolbar and a centred spinner. Focus on
 * the search field calls the Searchable registered through setSearchableListener.
 */
package classifieds.yalla.features.ad.postingv2.params

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.getColorStateListCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widget.ListDividerDecoration
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.SearchView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R.color as ColorStateListIds
import analytics.events.Ids
import decoration.InsetItemDecoration
import com.lalafo.R.color as ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as AppStrings

/**
 * The constructor needs LocalizedResources, so the view has no standard View constructors and
 * cannot be inflated from XML; the annotation silences that lint check.
 */
@SuppressLint("ViewConstructor")
class ParamsLayout(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    /**
     * 16dp is the search field's left inset and the gap below it; 32dp is the width taken off the
     * search field, which leaves 16dp on each side.
     */
    private val dimen16dp = dpToPxInt(16)
    private val dimen32dp = dpToPxInt(32)

    /**
     * Stays null until setSearchableListener is called, so focusing the search before then only
     * expands the field.
     */
    private var searchable: Searchable? = null

    /**
     * Starts GONE; setProgress shows or hides it only while the bottom submit panel is visible.
     */
    val submitBtnToolbar: ToolbarTextButton
    val toolbar: Toolbar

    /**
     * Never added as a child: this layout measures, lays out and draws it by hand in onMeasure,
     * onLayout and onDraw.
     */
    private val underlineCell: DividerView
    val searchView: SearchView
    val paramsList: RecyclerListView
    val searchList: RecyclerListView
    val selectedParamsList: RecyclerListView
    val submitBtn: SubmitButtonWithPanelView
    private val progressBar: RadialProgressView
    /**
     * Returning false lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    init {
        submitBtnToolbar = ToolbarTextButton(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            visibility = GONE
        }
        toolbar = Toolbar(context).apply {
            addButton(submitBtnToolbar, false)
            setBackgroundCompat(null)
        }
        underlineCell = DividerView(this);
        searchView = SearchView(context).apply {
            setBackgroundCompat(GradientDrawable().apply {
                cornerRadius = dpToPxFloat(context, 4f)
                setColor(context.resolveColor(ColorIds.themed_search_bar_color))
            })
            setHint(resStorage.getString(AppStrings.posting__search_in_categories))
            setSearchIconColor(context.resolveColor(ColorIds.themed_icon_tint))
            setHintTextColor(context.resolveColor(ColorIds.secondary_text))
            setTextColor(context.resolveColor(ColorIds.primary_text))
            // Only gaining focus acts here, by expanding the field and notifying the listener;
            // losing focus triggers nothing in this class.
            setOnEditTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    expand()
                    searchable?.onActivateSearchMode()
                }
            }
        }
        paramsList = RecyclerListView(context).apply {
            id = Ids.params_list
            isHorizontalScrollBarEnabled = false
            isVerticalFadingEdgeEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false)
            addItemDecoration(ListDividerDecoration(skipPosition = 0, startInset = dpToPxInt(16)))
        }
        searchList = RecyclerListView(context).apply {
            id = Ids.search_list
            isHorizontalScrollBarEnabled = false
            isVerticalFadingEdgeEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false)
            // Starts GONE, so the parameter list holds the list area until search mode makes this
            // list visible.
            addItemDecoration(InsetItemDecoration(leftOffset = dpToPxInt(16)))
            visibility = GONE
        }
        selectedParamsList = RecyclerListView(context).apply {
            id = Ids.list2
            isHorizontalScrollBarEnabled = false
            isVerticalFadingEdgeEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            // Horizontal strip with 8dp padding on all sides; it starts GONE until selected values
            // exist.
            setPadding(dpToPxInt(8), dpToPxInt(8), dpToPxInt(8), dpToPxInt(8))
            layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false)
            visibility = GONE
        }
        submitBtn = SubmitButtonWithPanelView(context).apply { visibility = GONE }
        progressBar = RadialProgressView(context)
        // ViewGroups skip onDraw by default; without this call the divider above the selected
        // strip would never be drawn.
        setWillNotDraw(false)
        setBackgroundColor(context.resolveColor(ColorIds.themed_controller_background))
        // Applies the "next" labels and styling first, so both submit buttons have text before any
        // caller changes the style.
        setSubmitBtnStyle(false)
        addView(toolbar)
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(36)))
        addView(selectedParamsList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(paramsList, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(searchList, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(submitBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The spinner starts hidden, so the normal branch of onLayout runs first.
        progressBar.setVisibleOrGoneDefaults(false)
        addView(progressBar, LayoutParams(dpToPxInt(60), dpToPxInt(60)))
        // With fitsSystemWindows, system-bar insets arrive as padding, which onMeasure and
        // onLayout both subtract; insets are requested again once the view is attached.
        fitsSystemWindows = true
        requestApplyInsetsWhenAttached()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The divider is drawn only in the same state in which onLayout positions it: no spinner
        // and a visible selected strip.
        if (progressBar.visibility == View.GONE && selectedParamsList.visibility == View.VISIBLE) {
            underlineCell.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Worked example: height 800, no padding, toolbar 56, search 36 plus a 16 gap, no strip,
        // and a submit panel of 80 with an 8 shadow give the lists 800 − 56 − 52 − 72 = 620.
        var availableHeight = height - this.paddingTop - this.paddingBottom

        // The toolbar is always measured and subtracted, whatever its visibility, with an exact
        // height taken from its layout params.
        toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        availableHeight -= toolbar.measuredHeight
        if (searchView.visibility != View.GONE) {
            searchView.measure(
                    View.MeasureSpec.makeMeasureSpec(width - dimen32dp, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(searchView.layoutParams.height, View.MeasureSpec.EXACTLY))
            // The 16dp gap below the search field is subtracted together with it, matching the
            // currentTop advance in onLayout.
            availableHeight -= (searchView.measuredHeight + dimen16dp)
        }
        if (selectedParamsList.visibility != View.GONE) {
            // The divider's measured height is subtracted so the strip and the lists do not
            // overlap it.
            underlineCell.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            availableHeight -= underlineCell.height
            // measureChild with the parent's own specs lets the WRAP_CONTENT strip take its
            // natural height.
            measureChild(selectedParamsList, widthMeasureSpec, heightMeasureSpec)
            availableHeight -= selectedParamsList.measuredHeight
        }
        if (submitBtn.visibility != View.GONE) {
            submitBtn.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, View.MeasureSpec.EXACTLY))
            // Only the non-shadow part is subtracted, so the bottom-pinned panel's shadow overlaps
            // the end of the list above it.
            availableHeight -= (submitBtn.measuredHeight - submitBtn.shadowHeight)
        }
        // The spinner has a fixed 60dp size and takes nothing from availableHeight because it is
        // centred over the content area.
        if (progressBar.visibility != View.GONE) {
            progressBar.measure(
                    View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, View.MeasureSpec.EXACTLY))
        }
        // Both lists receive the same remaining height; onLayout stacks whichever ones are
        // visible.
        if (paramsList.visibility != View.GONE) {
            paramsList.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY))
        }
        if (searchList.visibility != View.GONE) {
            searchList.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY))
        }
        // The view always reports the full spec size, whatever the measure mode.
        this.setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = paddingTop
        val currentLeft = paddingLeft
        // Bottom edge in the view's own coordinates, used to centre the spinner and to pin the
        // submit panel.
        val bottom = b - t - paddingBottom

        toolbar.layout(currentLeft,
                currentTop, currentLeft + toolbar.measuredWidth,
                currentTop + toolbar.measuredHeight)
        currentTop += toolbar.measuredHeight
        if (progressBar.visibility != View.GONE) {
            // The spinner is centred horizontally and centred vertically below the toolbar; for
            // example, a width of 1080 and a spinner of 180 give a left edge of 450.
            progressBar.layout((r - l - progressBar.measuredWidth) / 2,
                    currentTop + (bottom - currentTop - progressBar.measuredHeight) / 2,
                    (r - l - progressBar.measuredWidth) / 2 + progressBar.measuredWidth,
                    currentTop + (bottom - currentTop - progressBar.measuredHeight) / 2 + progressBar.measuredHeight)
        } else {
            if (searchView.visibility != View.GONE) {
                // Placed at a fixed 16dp from the left edge, not at paddingLeft, and followed by
                // the same 16dp gap that onMeasure subtracted.
                searchView.layout(dimen16dp, currentTop, dimen16dp + searchView.measuredWidth,
                        currentTop + searchView.measuredHeight)
                currentTop += searchView.measuredHeight + dimen16dp
            }
            // Order here sets the visual order: the search list, then the parameter list, then the
            // divider and selected strip directly below whichever list is shown.
            if (searchList.visibility != View.GONE) {
                searchList.layout(currentLeft, currentTop, currentLeft + searchList.measuredWidth,
                        currentTop + searchList.measuredHeight)
                currentTop += searchList.measuredHeight
            }
            if (paramsList.visibility != View.GONE) {
                paramsList.layout(currentLeft, currentTop, currentLeft + paramsList.measuredWidth,
                        currentTop + paramsList.measuredHeight)
                currentTop += paramsList.measuredHeight
            }
            if (selectedParamsList.visibility != View.GONE) {
                underlineCell.onLayout(changed, currentLeft, currentTop,
                        currentLeft + underlineCell.width, currentTop + underlineCell.height)
                currentTop += underlineCell.height
                selectedParamsList.layout(currentLeft, currentTop, currentLeft + selectedParamsList.measuredWidth,
                        currentTop + selectedParamsList.measuredHeight)
                currentTop += selectedParamsList.measuredHeight
            }
            if (submitBtn.visibility != View.GONE) {
                // Anchored to the bottom edge regardless of currentTop, so its top can overlap the
                // list above it.
                submitBtn.layout(currentLeft, bottom - submitBtn.measuredHeight, currentLeft + submitBtn.measuredWidth, bottom)
            }
        }
    }

    /**
     * true shows the spinner and hides the selected strip and the parameter list. The submit
     * buttons change only when the bottom panel is currently visible, and the search list is never
     * touched.
     */
    fun setProgress(visibility: Boolean) {
        progressBar.setVisibleOrGoneDefaults(visibility)
        selectedParamsList.setVisibleOrGoneDefaults(!visibility)
        paramsList.setVisibleOrGoneDefaults(!visibility)
        if (submitBtn.visibility == View.VISIBLE) {
            submitBtn.setVisibleOrGoneDefaults(!visibility)
            submitBtnToolbar.setVisibleOrGoneDefaults(!visibility)
        }
    }

    fun setSearchableListener(searchable: Searchable) {
        this.searchable = searchable
    }

    /**
     * Callbacks for entering and leaving search mode; this class calls only onActivateSearchMode,
     * when the search field gains focus.
     */
    interface Searchable {
        fun onActivateSearchMode()
        fun onDeactivateSearchMode(isSetEmptyText: Boolean)
    }

    /**
     * Keeps the toolbar button and the bottom button in step: true applies the skip label, accent
     * text colour and outlined background, and false applies the next label, the colour-state
     * selector and the filled background.
     */
    fun setSubmitBtnStyle(skipState: Boolean) {
        if (skipState) {
            submitBtnToolbar.setTitle(resStorage.getString(AppStrings.payment_skip))
            submitBtn.button.setTextColor(context.resolveColor(ColorIds.accent))
            submitBtn.button.setBackgroundCompat(DrawableIds.round_green_corner_btn_selector)
            submitBtn.button.setText(resStorage.getString(AppStrings.payment_skip))
        } else {
            submitBtnToolbar.setTitle(resStorage.getString(AppStrings.payment_next))
            submitBtn.button.setTextColor(getColorStateListCompat(context, ColorStateListIds.submit_button_color_selector))
            submitBtn.button.setBackgroundCompat(DrawableIds.round_green_btn_selector)
            submitBtn.button.setText(resStorage.getString(AppStrings.payment_next))
        }
    }
}
