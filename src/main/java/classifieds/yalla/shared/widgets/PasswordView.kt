/*
 * Password input that extends InputTextView with a tappable eye icon at its right edge. The icon
 * toggles the field between masked and plain text. The view's activated state stores the
 * visibility: setPasswordVisibility sets that state and chooses the input type, and the icon's
 * StateListDrawable shows the visible or invisible image from the same state. onMeasure sizes the
 * icon before measuring the content, and onLayout then centres the icon vertically at the right
 * edge.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import logging.ErrorLog
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setBackgroundCompat
import com.lalafo.R

class PasswordView(context: Context) : InputTextView(context) {

    /**
     * Extra horizontal space that onMeasure reserves beyond the two icons.
     */
    private val iconSpacing = ResourceDimensions.dpToPx(resources, 16f)
    private val iconColor = ContextCompat.getColor(context, R.color.blue_grey)
    private val iconPadding = resources.getDimensionPixelSize(R.dimen.dimen4dp)

    private val iconView: ImageView

    init {
        editText.imeOptions = EditorInfo.IME_ACTION_DONE

        editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_password)!!
        val tintedDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(tintedDrawable, iconColor)
        setIconDrawable(tintedDrawable)

        // Disabling overlapping rendering lets alpha changes draw without an offscreen buffer.
        iconView = object : ImageView(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        addView(iconView)

        // The field starts masked, with activated set to false, so the icon shows the invisible
        // image.
        setPasswordVisibility(false)
        val iconSizePx = ResourceDimensions.dpToPx(resources, 28f)
        iconView.layoutParams = ViewGroup.LayoutParams(iconSizePx, iconSizePx)
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        iconView.setImageDrawable(createVisibilityIcon())
        iconView.setBackgroundCompat(getThemeDrawable(context, R.attr.selectableItemBackgroundBorderless))
        iconView.setOnClickListener {
            try {
                // The toggle reads the current activated state, which is the only record of
                // whether the text is shown.
                setPasswordVisibility(!isActivated)
            } catch (e: NullPointerException) {
                ErrorLog.log(e)
            }
        }
    }

    private fun createVisibilityIcon(): StateListDrawable {
        val visible = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.ic_password_visible)!!).mutate()
        DrawableCompat.setTint(visible, iconColor)

        val invisible = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.ic_password_invisible)!!).mutate()
        DrawableCompat.setTint(invisible, iconColor)

        val stateDrawable = StateListDrawable()
        // StateListDrawable uses the first matching entry. The empty state set matches everything,
        // so it must be added last, or the visible image would never be picked.
        stateDrawable.addState(intArrayOf(android.R.attr.state_activated), visible)
        stateDrawable.addState(intArrayOf(), invisible)
        return stateDrawable
    }

    private fun setPasswordVisibility(visible: Boolean) {
        this.isActivated = visible

        if (visible) {
            // A text variation only takes effect together with its class, so TYPE_CLASS_TEXT is
            // combined in.
            editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }

        // Changing the input type can move the caret, so it is put back after the last character.
        editText.setSelection(inputText.length)
        // Setting a password input type switches the field to a monospace font, so the app font is
        // applied again after every toggle.
        editText.typeface = getUbuntuRegularFont(context)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var ptop = 0

        val width = right - left
        val height = bottom - top
        // For example, a height of 56 px and a 28 px icon give a top of 14.
        ptop += (height - iconView.measuredHeight) / 2
        iconView.layout(width - iconView.measuredWidth, ptop, width, ptop + iconView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // The icon is always measured exactly at its layout size, whatever the parent allows.
        iconView.measure(View.MeasureSpec.makeMeasureSpec(iconView.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(iconView.layoutParams.height, View.MeasureSpec.EXACTLY))
        // The last argument is the horizontal space taken by the icons. For example, at density 1
        // with an iconSize of 24, this is 24 + 28 + 16 = 68 px.
        val height = measureContent(widthSize, heightMeasureSpec, iconSize + iconView.measuredWidth + iconSpacing)
        setMeasuredDimension(widthSize, height)
    }

    fun setOnDoneKeyboardButtonClick(listener: View.OnClickListener?) {
        // Only Done is consumed, so other actions fall through to default handling. Done is still
        // consumed when listener is null.
        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener?.onClick(view)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }
}
