/*
 * Builds the change-password screen in code from a toolbar, three password fields and a submit
 * panel. Each child is created and added while the properties initialize, so all of them exist
 * before the init block installs the inset listener that refers to submitBtn. onMeasure gives the
 * toolbar and submit panel the full width and each field the width minus horizontalInset. onLayout
 * then stacks the toolbar and fields down from paddingTop and pins the submit panel to the bottom.
 * The top system inset becomes this layout's top padding and the bottom inset becomes the panel's
 * bottom padding, and measure and layout read those paddings back.
 */
package classifieds.yalla.features.settings.change_password

import android.content.Context
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.view.ViewCompat

import classifieds.yalla.features.profile.my.edit.widget.EditUserPropertyView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import com.lalafo.R
import classifieds.yalla.shared.dpToPx


class ChangePasswordLayout(context: Context) : ViewGroup(context) {

    /**
     * Subtracted from the parent width for each password field in onMeasure; with edgePadding as
     * the left offset, the fields are centred only when this value is twice edgePadding.
     */
    private val horizontalInset = resources.getDimensionPixelSize(R.dimen.dimen32dp)
    /**
     * Left offset of the three fields in onLayout; the toolbar and submit panel start at x 0
     * instead.
     */
    private val edgePadding = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    /**
     * Gap added below the toolbar and below each field except the last, before the next child is
     * placed.
     */
    private val verticalSpacing = resources.getDimensionPixelSize(R.dimen.dimen24dp)

    val toolbar = Toolbar(context).apply {
        setNavigationButton(R.drawable.ic_arrow_back)
        setTitle(R.string.change_password)
        this@ChangePasswordLayout.addView(this)
    }

    val currentPassword = EditUserPropertyView(context).apply {
        // Fixed 70 dp row height converted to pixels; onMeasure reads it back from layoutParams
        // and measures the field at exactly this height.
        val height = dpToPx(resources, 70f)
        // NEXT on the first two fields and DONE on the last one request a keyboard action that
        // steps down through the form and then finishes it.
        setImeOptions(EditorInfo.IME_ACTION_NEXT)
        setPasswordMode(true)
        title = resources.getString(R.string.current_password)
        setHint(resources.getString(R.string.current_password))
        this@ChangePasswordLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    val newPassword = EditUserPropertyView(context).apply {
        val height = dpToPx(resources, 70f)
        setPasswordMode(true)
        setImeOptions(EditorInfo.IME_ACTION_NEXT)
        title = resources.getString(R.string.new_password)
        setHint(resources.getString(R.string.new_password))
        this@ChangePasswordLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    val confirmNewPassword = EditUserPropertyView(context).apply {
        val height = dpToPx(resources, 70f)
        setImeOptions(EditorInfo.IME_ACTION_DONE)
        setPasswordMode(true)
        title = resources.getString(R.string.confirm_new_password)
        setHint(resources.getString(R.string.confirm_new_password))
        this@ChangePasswordLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    val submitBtn = SubmitButtonWithPanelView(context).apply {
        button.setText(R.string.change_password)
        this@ChangePasswordLayout.addView(
            this,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }


    init {
        setWillNotDraw(false)
        setBackgroundColor(getColorCompat(context, R.color.themed_controller_background))
        ViewUtils.enableEdgeToEdge(this)
        // Lets the panel's contents draw into the bottom padding that the inset listener adds.
        submitBtn.clipToPadding = false
        // Top inset pads the whole layout, bottom inset pads the submit panel
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, inset ->
            setPadding(0, inset.systemWindowInsetTop, 0, 0)
            submitBtn.setPadding(0, 0, 0, inset.systemWindowInsetBottom)
            // The insets are returned unchanged rather than consumed.
            inset
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The inset listener sets paddingBottom to 0, so this is normally the full height, and the
        // bottom inset sits inside the submit panel instead.
        val height = b - t - paddingBottom
        val width = r - l
        var top: Int
        var left: Int = edgePadding
        top = paddingTop
        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
        // Example: paddingTop 60, a 150 px toolbar and 72 px spacing place currentPassword at y
        // 282.
        top += (toolbar.measuredHeight + verticalSpacing)
        currentPassword.layout(left, top, left + currentPassword.measuredWidth, top + currentPassword.measuredHeight)
        top += (currentPassword.measuredHeight + verticalSpacing)
        newPassword.layout(left, top, left + newPassword.measuredWidth, top + newPassword.measuredHeight)
        top += (newPassword.measuredHeight + verticalSpacing)
        confirmNewPassword.layout(
            left,
            top,
            left + confirmNewPassword.measuredWidth,
            top + confirmNewPassword.measuredHeight
        )
        top += confirmNewPassword.measuredHeight
        // Anchored to the bottom rather than following the fields, so on a short screen the panel
        // can overlap the last field.
        submitBtn.layout(0, height - submitBtn.measuredHeight, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // Caps the panel at the height left between the paddings; AT_MOST lets it wrap its content
        // below that cap.
        val submitBtnAvailableHeight = h - paddingTop - paddingBottom

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // Example: w 1080 and horizontalInset 84 give a 996 px field; with edgePadding 42 it spans
        // x 42 to 1038.
        currentPassword.measure(
            MeasureSpec.makeMeasureSpec(w - horizontalInset, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(currentPassword.layoutParams.height, MeasureSpec.EXACTLY)
        )

        newPassword.measure(
            MeasureSpec.makeMeasureSpec(w - horizontalInset, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(newPassword.layoutParams.height, MeasureSpec.EXACTLY)
        )

        confirmNewPassword.measure(
            MeasureSpec.makeMeasureSpec(w - horizontalInset, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(confirmNewPassword.layoutParams.height, MeasureSpec.EXACTLY)
        )

        submitBtn.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(submitBtnAvailableHeight, MeasureSpec.AT_MOST)
        )

        // Takes the full spec sizes whatever their mode, so this view always claims all the space
        // it is offered.
        setMeasuredDimension(w, h)
    }

    /**
     * Tells the framework that alpha can be applied to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    /**
     * Children show their pressed state at once, since the delay exists for scrolling containers.
     */
    override fun shouldDelayChildPressedState() = false
}
