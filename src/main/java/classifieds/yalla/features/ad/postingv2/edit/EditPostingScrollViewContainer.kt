/*
 * Lays out the ad-editing form as one custom vertical stack: progress bar, image list,
 * description, category strip, parameter grid, name and phone fields, a phone-visibility Compose
 * slot, the category checkbox with its label, a city slot and a small map. The children are public
 * fields so the owner can bind them, and init adds each of them once. onMeasure sums child heights
 * into one measured height, and onLayout walks a running top offset through the same children.
 * onDraw paints three dividers that are not child views but are placed during layout. Setting
 * nameView, checkBox, cityView or mapView to GONE removes it from both passes.
 */
package classifieds.yalla.features.ad.postingv2.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.material.textview.MaterialTextView

import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.Ids

import classifieds.yalla.features.ad.postingv2.widget.progress.AdCompletenessProgressBar
import classifieds.yalla.features.location.SmallMapView
import classifieds.yalla.features.profile.my.edit.widget.EditUserPhoneView
import classifieds.yalla.features.profile.my.edit.widget.EditUserPropertyView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.widgets.CheckBox
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RecyclerListView

/**
 * The constructor takes LocalizedResources, so there is no standard (Context, AttributeSet)
 * constructor for XML inflation and the view must be built in code.
 */
@SuppressLint("ViewConstructor")
class EditPostingScrollViewContainer(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    /**
     * Pixel sizes are converted from dp once per instance and reused as the fixed gaps and indents
     * in measure and layout.
     */
    private val dimen8dp = DimensionUtils.dpToPxInt(8)
    private val dimen10dp = DimensionUtils.dpToPxInt(10)
    private val dimen15dp = DimensionUtils.dpToPxInt(15)
    private val dimen16dp = DimensionUtils.dpToPxInt(16)
    private val dimen24dp = DimensionUtils.dpToPxInt(24)

    val completenessProgressBar = AdCompletenessProgressBar(context, resStorage).apply {
        setPadding(dimen16dp, dimen8dp, dimen16dp, dimen16dp)
    }

    /**
     * The dividers are built with this container but never passed to addView, so they take no part
     * in child measure, layout or draw dispatch; this class calls their measure, onLayout and
     * onDraw directly.
     */
    private val underlineViewCell: DividerView = DividerView(this)
    private val underlineViewCell2: DividerView = DividerView(this)
    private val underlineViewCell3: DividerView = DividerView(this)

    val rvAttachImages: RecyclerListView = RecyclerListView(context).apply {
        id = Ids.rv_attach_images
        // With no item animator, changes to the image list are applied without add, remove or move
        // animations.
        itemAnimator = null
    }

    val selectedCategoryRv: RecyclerListView = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setPadding(dimen10dp, dimen8dp, dimen10dp, dimen8dp)
        id = Ids.selected_category_rv
        // clipToPadding is off so category items stay visible while scrolling through the 10dp
        // side padding.
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        setVerticalFadingEdgeEnabled(false)
        setHasFixedSize(true)
    }

    val paramEditRv: RecyclerListView = RecyclerListView(context).apply {
        id = Ids.param_edit_rv
        val gLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // The grid has two columns; position 0 spans both and every later item takes one, so items
        // 1 and 2 share the second row, items 3 and 4 the third, and so on.
        gLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
        }
        layoutManager = gLayoutManager
        setHasFixedSize(true)
        // With nested scrolling off, the grid does not dispatch nested-scroll events to its
        // ancestors.
        isNestedScrollingEnabled = false
        setPadding(DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(8))
        // When a focused item view is recycled, its focus is cleared and the keyboard is hidden
        // through its param_edit child, so the input does not stay attached to a holder that will
        // be rebound to another parameter.
        setRecyclerListener { holder: RecyclerView.ViewHolder ->
            if (holder.itemView.hasFocus()) {
                holder.itemView.clearFocus()
                val view = holder.itemView.findViewById<View>(Ids.param_edit)
                // Items without a param_edit child only lose focus; the keyboard is left as it is.
                if (view != null) {
                    view.hideKeyboard()
                }
            }
        }
    }

    val etDescription: AppCompatEditText = object : AppCompatEditText(context) {
        // Returning false lets the framework draw this view with alpha without first rendering it
        // to an offscreen layer.
        override fun hasOverlappingRendering() = false
    }.apply {
        id = Ids.et_desc
        setBackgroundCompat(null)
        setPadding(dimen15dp, dimen15dp, dimen15dp, dimen15dp)
        hint = resStorage.getString(StringResources.ad_desc)
        isSingleLine = false
        // Multi-line text input that capitalizes the first letter of each sentence; isSingleLine =
        // false above keeps long descriptions wrapping.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        typeface = context.getUbuntuRegularTypeface()
    }

    val nameView = EditUserPropertyView(context).apply {
        setHint(resStorage.getString(StringResources.all_username))
    }
    val phoneView = EditUserPhoneView(context).apply {
        setHint(resStorage.getString(StringResources.phone_num))
    }
    /**
     * Neither Compose slot gets content here; cityView starts GONE, so until it is shown it takes
     * no space in measure or layout.
     */
    val hidePhoneView = ComposeView(context)

    /**
     * Lite mode without the map toolbar; the map is drawn at a fixed 100dp height set in init.
     */
    val mapView = SmallMapView(context, GoogleMapOptions().mapToolbarEnabled(false).liteMode(true))
    val cityView = ComposeView(context).apply { isVisible = false }

    val checkBoxText: TextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = context.getUbuntuRegularTypeface()
        textSize = 14.0f
        text = resStorage.getString(StringResources.posting_v2_show_in_the_category)
        isClickable = true
        // A tap on the label forwards to the checkbox. checkBox is declared below, but it is only
        // read when the click happens, by which point it is initialized.
        setOnClickListener { checkBox.performClick() }
    }

    val checkBox = CheckBox(context).apply {
        setPadding(dimen16dp, 0, 0, 0)
        isClickable = true
        setButtonDrawable(DrawableIds.check_box_selector)
    }

    /**
     * A ViewGroup skips onDraw by default; without setWillNotDraw(false) the three dividers would
     * never be painted.
     */
    init {
        setWillNotDraw(false)
        setBackgroundCompat(null)

        addView(completenessProgressBar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // rvAttachImages and checkBoxText need MarginLayoutParams because onMeasure sizes them
        // with measureChildWithMargins, which casts their layout params to that type.
        addView(rvAttachImages, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(etDescription, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(selectedCategoryRv, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(paramEditRv, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The fixed 60dp heights of nameView and phoneView are read back in onMeasure as EXACTLY
        // height specs.
        addView(nameView, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(60)))
        addView(phoneView, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(60)))
        addView(hidePhoneView, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(mapView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(100)))
        addView(cityView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(checkBoxText, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The 24dp by 24dp size here is the checkbox's only sizing: onMeasure turns both
        // layoutParams values into EXACTLY specs.
        addView(checkBox, MarginLayoutParams(DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24)))
    }

    /**
     * Dividers are painted in onDraw, before dispatchDraw draws the children, so a child that
     * overlaps a divider covers it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        underlineViewCell.onDraw(canvas)
        underlineViewCell2.onDraw(canvas)
        underlineViewCell3.onDraw(canvas)
    }

    /**
     * The left and top arguments are ignored. Children are placed from y = 0 within this view,
     * either flush left at 0 or indented by 16dp. After the phone-visibility slot the order is
     * checkbox row, then city, then map, which differs from the order used in onMeasure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var childTop = 0

        //progress bar
        completenessProgressBar.layout(0, childTop,
                completenessProgressBar.measuredWidth,
                childTop + completenessProgressBar.measuredHeight)

        childTop += completenessProgressBar.measuredHeight

        // The divider is placed using the width and height it kept from measure, and a 16dp gap is
        // added below it before the image list.
        underlineViewCell.onLayout(changed, 0, childTop, underlineViewCell.width, childTop + underlineViewCell.height)
        childTop += underlineViewCell.height
        childTop += dimen16dp

        // The image list is indented 16dp; onMeasure reserves 32dp of width for it, leaving equal
        // room on both sides.
        rvAttachImages.layout(dimen16dp, childTop, dimen16dp + rvAttachImages.measuredWidth, childTop + rvAttachImages.measuredHeight)

        childTop += rvAttachImages.measuredHeight
        etDescription.layout(0, childTop, etDescription.measuredWidth, childTop + etDescription.measuredHeight)

        childTop += etDescription.measuredHeight

        // Dividers 2 and 3 are indented 16dp to match the width reduced by 32dp that they got in
        // onMeasure.
        underlineViewCell2.onLayout(changed, dimen16dp, childTop, dimen16dp + underlineViewCell2.width, childTop + underlineViewCell2.height)
        childTop += underlineViewCell2.height

        selectedCategoryRv.layout(0, childTop, selectedCategoryRv.measuredWidth, childTop + selectedCategoryRv.measuredHeight)
        childTop += selectedCategoryRv.measuredHeight

        underlineViewCell3.onLayout(changed, dimen16dp, childTop, dimen16dp + underlineViewCell3.width, childTop + underlineViewCell3.height)
        childTop += underlineViewCell3.height

        paramEditRv.layout(0, childTop, paramEditRv.measuredWidth, childTop + paramEditRv.measuredHeight)

        childTop += paramEditRv.measuredHeight

        // The 8dp gap above the name field exists only while the field is visible, matching the
        // extra 8dp onMeasure adds in that case.
        if (nameView.visibility != View.GONE) {
            childTop += dimen8dp
            nameView.layout(dimen16dp, childTop, dimen16dp + nameView.measuredWidth, childTop + nameView.measuredHeight)
            childTop += nameView.measuredHeight
        }

        // The phone field and the phone-visibility slot are always placed, whatever their
        // visibility.
        phoneView.layout(dimen16dp, childTop, dimen16dp + phoneView.measuredWidth, childTop + phoneView.measuredHeight)

        childTop += phoneView.measuredHeight

        hidePhoneView.layout(0, childTop, hidePhoneView.measuredWidth, childTop + hidePhoneView.measuredHeight)

        childTop += hidePhoneView.measuredHeight + dimen8dp

        // In the checkbox row, the label starts 8dp to the right of the checkbox and is centered
        // on it vertically. Example: checkbox top 1000, bottom 1072, label height 50 gives a label
        // top of 1000 + (72 - 50) / 2 = 1011. If the label is taller than the checkbox, the offset
        // is negative and the label starts above the checkbox.
        if (checkBox.visibility != View.GONE) {
            checkBox.layout(dimen16dp, childTop, dimen16dp + checkBox.measuredWidth, childTop + checkBox.measuredHeight)
            val childLeft = dimen16dp + checkBox.measuredWidth + dimen8dp
            val childTopOfText = checkBox.top + (checkBox.bottom - checkBox.top - checkBoxText.measuredHeight) / 2
            checkBoxText.layout(childLeft, childTopOfText, childLeft + checkBoxText.measuredWidth, childTopOfText + checkBoxText.measuredHeight)
            // The row advances by the label height plus 24dp, not by the checkbox height.
            childTop += checkBoxText.measuredHeight + dimen24dp
        }

        if (cityView.visibility != View.GONE) {
            cityView.layout(0, childTop, cityView.measuredWidth, childTop + cityView.measuredHeight)
            childTop += cityView.measuredHeight + dimen8dp
        }

        // The map is the last child, so childTop is not advanced after it.
        if (mapView.visibility != View.GONE) {
            mapView.layout(dimen16dp, childTop, dimen16dp + mapView.measuredWidth, childTop + mapView.measuredHeight)
        }
    }

    /**
     * The width is the spec size whatever its mode. The height is the sum built here, passed to
     * setMeasuredDimension without being checked against heightMeasureSpec, so the container
     * always reports its full content height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val horizontalPadding = dimen16dp + dimen16dp
        var measureHeight = 0

        measureChild(completenessProgressBar, widthMeasureSpec, heightMeasureSpec)
        measureHeight += completenessProgressBar.measuredHeight

        // Each divider gets a plain pixel width and the height summed so far rather than
        // MeasureSpecs; its own height property is then added to the total.
        underlineViewCell.measure(measureWidth, measureHeight)
        measureHeight += underlineViewCell.height

        underlineViewCell2.measure(measureWidth - horizontalPadding, measureHeight)
        measureHeight += underlineViewCell2.height

        // The map gets an exact width of the full width minus 32dp and an exact height of its
        // 100dp layout param, and 32dp of spacing is counted with it.
        if (mapView.visibility != View.GONE) {
            mapView.measure(
                    MeasureSpec.makeMeasureSpec(measureWidth - horizontalPadding, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mapView.layoutParams.height, MeasureSpec.EXACTLY))

            measureHeight += mapView.measuredHeight + dimen16dp + dimen16dp
        }
        // The city slot is measured with this container's own specs, and 32dp of spacing is
        // counted with it.
        if (cityView.visibility != View.GONE) {
            measureChild(cityView, widthMeasureSpec, heightMeasureSpec)
            measureHeight += cityView.measuredHeight + dimen16dp + dimen16dp
        }

        // The 32dp passed as used width makes the image list at most the full width minus 32dp
        // minus its margins.
        measureChildWithMargins(rvAttachImages, widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0)
        measureHeight += rvAttachImages.measuredHeight

        measureChild(etDescription, widthMeasureSpec, heightMeasureSpec)
        measureHeight += etDescription.measuredHeight

        measureChild(selectedCategoryRv, widthMeasureSpec, heightMeasureSpec)
        measureHeight += selectedCategoryRv.measuredHeight

        underlineViewCell3.measure(measureWidth - horizontalPadding, measureHeight)
        measureHeight += underlineViewCell3.height

        measureChild(paramEditRv, widthMeasureSpec, heightMeasureSpec)
        measureHeight += paramEditRv.measuredHeight

        // The extra 8dp matches the gap onLayout puts above the name field.
        if (nameView.visibility != View.GONE) {
            nameView.measure(
                    MeasureSpec.makeMeasureSpec(measureWidth - horizontalPadding, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(nameView.layoutParams.height, MeasureSpec.EXACTLY))

            measureHeight += nameView.measuredHeight + dimen8dp
        }

        phoneView.measure(
                MeasureSpec.makeMeasureSpec(measureWidth - horizontalPadding, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(phoneView.layoutParams.height, MeasureSpec.EXACTLY))
        measureHeight += phoneView.measuredHeight

        // The phone-visibility slot gets the full width exactly and an UNSPECIFIED height, so its
        // Compose content sets its own height.
        hidePhoneView.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        measureHeight += hidePhoneView.measuredHeight

        if (checkBox.visibility != View.GONE) {
            checkBox.measure(MeasureSpec.makeMeasureSpec(checkBox.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(checkBox.layoutParams.height, MeasureSpec.EXACTLY))

            // Treating 32dp plus the checkbox width as already used leaves the label only the
            // width to the right of the checkbox.
            measureChildWithMargins(checkBoxText, widthMeasureSpec, horizontalPadding + checkBox.measuredWidth, heightMeasureSpec, 0)
            measureHeight += checkBoxText.measuredHeight
        }

        // A fixed 24dp is always added at the bottom, even when the checkbox row is hidden.
        measureHeight += dimen24dp

        setMeasuredDimension(measureWidth, measureHeight)
    }
}
