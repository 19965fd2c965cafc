/*
 * Draws a rounded search field made of a search icon painted directly on the canvas, a single-line
 * text view for the query and a small clear button at the right end. The clear button is visible
 * only while clearing is enabled and the text has content. setText, setEnableClearButton and
 * setState each reapply that rule, so text written into editText by other means leaves the button
 * as it was. onMeasure and onLayout place the three parts in one row with fixed spacings, and the
 * query survives instance-state saving through a private SavedState parcel.
 */
package classifieds.yalla.features.profile.filter.search.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import classifieds.yalla.shared.StringChecks
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.TouchDelegateHelper
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class ProfileFeedSearchParamView(
        context: Context
) : ViewGroup(context) {

    val editText: MaterialTextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }

    val clearBtn: ImageView = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }

    /**
     * This is not a child view: its bounds are set in onLayout and it is painted in onDraw.
     */
    private val searchIcon: Drawable
    /**
     * Extra gap between the search icon and the text; init sets it to 24 dp.
     */
    private var startInset: Int = 0
    private val iconSpacing = 8.dpToPx()
    private var enableClearButton: Boolean = false

    /**
     * The shown text as a String, which is what onSaveInstanceState stores.
     */
    val inputText: String
        get() = editText.text.toString()

    init {
        enableClearButton = true
        startInset = 24.dpToPx()

        ViewUtils.setBackgroundCompat(editText, null)
        editText.setHint(R.string.all_search)
        editText.setHintTextColor(getColorCompat(context, R.color.secondary_text))
        editText.setTextColor(getColorCompat(context, R.color.primary_text))
        editText.textSize = 17f
        editText.typeface = getUbuntuRegularFont(context)
        editText.maxLines = 1
        editText.isSingleLine = true
        editText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        editText.setPadding(0, 0, 0, 0)

        // ViewGroups skip onDraw by default, and without this the search icon would never be
        // painted.
        setWillNotDraw(false)

        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.cornerRadius = 4f.dpToPxFloat()
        backgroundDrawable.setColor(getColorCompat(context, R.color.themed_search_bar_color))

        ViewUtils.setBackgroundCompat(this, backgroundDrawable)

        clearBtn.setImageDrawable(getTintedDrawable(context, R.drawable.filter_clear_field, getColorCompat(context, R.color.themed_icon_tint)))

        searchIcon = getDrawableCompat(context, R.drawable.ic_search)

        addView(editText, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(clearBtn, MarginLayoutParams(14.dpToPx(), 14.dpToPx()))

        setSearchIconColor(getColorCompat(context, R.color.themed_icon_tint))
        // Applies the clear-button rule to the still empty text.
        setState()
        // The button was just added here, so its parent is this layout. The touch delegate is
        // installed through post rather than directly in the constructor.
        val clearBtnParent = clearBtn.parent as View
        clearBtnParent.post {
            expandClearTouchArea(clearBtnParent, this)
        }
    }

    // Enlarges the clear button's touch area by the icon spacing on every side
    private fun expandClearTouchArea(clearBtnParent: View, view: ProfileFeedSearchParamView) {
        val clearBtnView = view.clearBtn
        val spacing = view.iconSpacing
        // The parent forwards touches that land in the enlarged rectangle to the clear button.
        clearBtnParent.touchDelegate = TouchDelegateHelper.createTouchDelegate(clearBtnView, spacing, spacing, spacing, spacing)
    }

    private fun setClearButtonVisible(visibility: Boolean) {
        ViewUtils.setVisible(clearBtn, visibility)
    }

    fun setSearchIconColor(color: Int) {
        applyTint(searchIcon, color)
        invalidate()
    }

    /**
     * Applies the same rule as setState right after the new flag is stored.
     */
    fun setEnableClearButton(enable: Boolean) {
        enableClearButton = enable
        if (enableClearButton && StringChecks.hasText(editText.text)) {
            setClearButtonVisible(true)
        } else {
            setClearButtonVisible(false)
        }
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setHintTextColor(color: Int) {
        editText.setHintTextColor(color)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    fun setOnEditTextFocusChangeListener(listener: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = listener
    }

    /**
     * Runs setState afterwards so that the clear button follows the new text.
     */
    fun setText(text: CharSequence?) {
        editText.text = text
        setState()
    }

    fun setState() {
        if (!enableClearButton) {
            setClearButtonVisible(false)
            return
        }

        if (StringChecks.hasText(editText.text)) {
            setClearButtonVisible(true)
        } else {
            setClearButtonVisible(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        searchIcon.draw(canvas)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * States not created by this view go straight to the superclass. Our own state restores the
     * superclass part first, then the query through setText, which also updates the clear button.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        setText(state.query)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, inputText)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets the framework treat the search icon as one of this view's drawables when it handles
        // invalidation or animation.
        return searchIcon == who || super.verifyDrawable(who)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // Children are placed from this view's own origin, so only the height is needed.
        val viewHeight = b - t

        var left = 0 + iconSpacing
        var top = 0 + (viewHeight - searchIcon.intrinsicHeight) / 2

        searchIcon.setBounds(left, top, left + searchIcon.intrinsicWidth, top + searchIcon.intrinsicHeight)

        // The text starts two spacings plus startInset from the left edge. With 8 dp spacing and a
        // 24 dp inset, it begins at 40 dp.
        left += iconSpacing + startInset

        editText.layout(left, 0, left + editText.measuredWidth, 0 + editText.measuredHeight)

        // The clear button follows one spacing after the text. For a 300 dp wide view the text is
        // 230 dp wide, so the button spans 278 to 292 dp, which leaves 8 dp at the right edge.
        left += editText.measuredWidth + iconSpacing

        if (clearBtn.visibility != View.GONE) {
            top = 0 + (viewHeight - clearBtn.measuredHeight) / 2
            clearBtn.layout(left, top, left + clearBtn.measuredWidth, top + clearBtn.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var textWidthMeasure = widthSize

        // The button's 14 dp layout params become exact sizes, and the offered specs are ignored.
        clearBtn.measure(MeasureSpec.makeMeasureSpec(clearBtn.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(clearBtn.layoutParams.height, MeasureSpec.EXACTLY))

        // This is the width left for the text after the inset, four spacings and the clear button,
        // whether or not the button is visible. With a 300 dp view, a 24 dp inset, 8 dp spacing
        // and a 14 dp button, the result is 300 - (24 + 32 + 14) = 230 dp.
        textWidthMeasure -= (startInset + iconSpacing + iconSpacing + iconSpacing + clearBtn.measuredWidth + iconSpacing)

        // The text takes the full height, so onLayout places it at the top and its centre-vertical
        // gravity does the vertical alignment.
        editText.measure(MeasureSpec.makeMeasureSpec(textWidthMeasure, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY))

        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Carries the current query through instance-state saving, alongside the superclass state.
     */
    private class SavedState : BaseSavedState {
        val query: String?

        constructor(superState: Parcelable?, query: String) : super(superState) {
            this.query = query
        }

        private constructor(destination: Parcel) : super(destination) {
            query = destination.readString()
        }

        /**
         * Writes the superclass state before the query, and the Parcel constructor reads them back
         * in the same order.
         */
        override fun writeToParcel(destination: Parcel, flags: Int) {
            super.writeToParcel(destination, flags)
            destination.writeString(query)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable needs this creator to rebuild SavedState from a Parcel, and the framework
         * looks it up by the name CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {

            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
