/*
 * Implements a single-line search field as a custom ViewGroup: a left slot showing either a drawn
 * search icon or a progress spinner, then an EditText, then a small clear button. Pressing the
 * keyboard's search action calls submitQuery, which drops focus, hides the keyboard and passes the
 * text to the listener from setOnSearchClickListener. The view is the EditText's TextWatcher, so
 * each text change rechecks the clear button against the text and the clearEnabled flag.
 * searchFocused is the expanded state: expand sets it and collapse clears it. SavedState carries
 * the query text through instance-state save and restore.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat as setViewBackground
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.shared.widgets.ExpandedTouchDelegate
import classifieds.yalla.shared.widgets.RadialProgressView
import callbacks.ClickListener

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), TextWatcher {
    private var onSearch: ClickListener? = null
    private val clearButton: ImageView
    /**
     * This gates the clear button; while it is false the button stays hidden whatever the text.
     */
    private var clearEnabled = false
    val editText: EditText = object : AppCompatEditText(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }
    private val searchIcon: Drawable = context.loadDrawable(DrawableIds.ic_search)
    /**
     * Backs isExpanded. Only expand and collapse change it, not the EditText's own focus changes.
     */
    private var searchFocused = false
    /**
     * The gap between slots, also passed as the clear button's touch extension on each side.
     */
    private val iconPadding = DimensionUtils.dpToPxInt(8)
    /**
     * The width reserved for the left slot when measuring, and used as its width in layout while
     * the icon shows.
     */
    private val iconSize = DimensionUtils.dpToPxInt(24)
    val progressView: RadialProgressView

    init {
        editText.apply {
            setViewBackground(null)
            hint =
                    App.component().appComponent().resources().getString(StringResources.all_search)
            setHintTextColor(context.resolveColor(ColorIds.secondary_text))
            setTextColor(context.resolveColor(ColorIds.primary_text))
            textSize = 17f
            typeface = context.getUbuntuRegularTypeface()
            maxLines = 1
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            isFocusableInTouchMode = true
            isSingleLine = true
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(0, 0, 0, 0)
            // Lets onTextChanged keep the clear button in step with the text.
            addTextChangedListener(this@SearchView)
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // The search action is consumed and submits the query; other actions return
                    // false and get default handling.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        submitQuery()
                        true
                    }
                    else -> false
                }
            }
        }

        clearButton = object : AppCompatImageView(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }.apply {
            setImageDrawable(
                    context.loadTintedDrawable(
                            DrawableIds.filter_clear_field,
                            context.resolveColor(ColorIds.themed_icon_tint)
                    )
            )
        }
        // Enabled from the start; otherwise onTextChanged and updateClearButton keep the button
        // hidden until setEnableClearButton(true), which expand and collapse call.
        clearEnabled = true
        progressView = RadialProgressView(context).apply {
            progressColor = context.resolveColor(ColorIds.themed_icon_tint)
            visibility = View.GONE
        }

        this.also {
            // A ViewGroup skips onDraw by default, and the search icon is drawn there, so drawing
            // must be turned on.
            setWillNotDraw(false)
            isFocusableInTouchMode = true
            isFocusable = true

            addView(editText, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(clearButton, MarginLayoutParams(
                    DimensionUtils.dpToPxInt(14),
                    DimensionUtils.dpToPxInt(14)))
            addView(progressView, LayoutParams(DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24)))
            setSearchIconColor(context.resolveColor(ColorIds.themed_icon_tint))
            // Tapping the field outside the EditText expands it.
            setOnClickListener {
                expand()
            }
            clearButton.setOnClickListener {
                // Clearing empties the text, which also hides the button through onTextChanged.
                // When the field is not expanded, an empty query is submitted at once so the
                // listener sees the cleared state.
                editText.text = null
                if (!isExpanded()) {
                    submitQuery()
                }
            }

            // With the initial empty text this hides the button; with non-empty text it would also
            // call expand.
            updateClearButton()

            // clearButton was just added to this view, so its parent is this view.
            val parent = clearButton.parent as View
            // Posted so the delegate is built later rather than during construction; it is made
            // from clearButton with iconPadding on each side.
            parent.post { parent.touchDelegate = ExpandedTouchDelegate.create(
                    clearButton,
                    iconPadding,
                    iconPadding,
                    iconPadding,
                    iconPadding) }

        }


    }

    val inputText: String
        get() = editText.text.toString()

    fun expand() {
        searchFocused = true
        // Re-enables the clear button, which shows at once if text is present.
        setEnableClearButton(true)
        editText.requestFocus()
    }

    fun collapse(isSetEmptyText: Boolean) {
        searchFocused = false
        setEnableClearButton(true)
        if (isSetEmptyText) {
            editText.text = null
        }
        editText.clearFocus()
        // Hiding the keyboard is posted so it runs after the focus change has been handled.
        editText.post { editText.hideKeyboard() }
    }

    fun isExpanded(): Boolean = searchFocused

    private fun submitQuery() {
        // clearFocus on this group drops focus from the EditText inside it before the keyboard is
        // hidden and the listener gets the text.
        clearFocus()
        hideKeyboard()
        onSearch?.invoke(editText.text.toString())
    }

    private fun setClearButtonVisible(show: Boolean) {
        clearButton.setVisibleOrGone(show, View.INVISIBLE)
    }

    private fun updateClearButton() {
        if (!clearEnabled) {
            setClearButtonVisible(false)
        } else if (CharSequenceUtils.isNotEmpty(editText.text)) {
            expand()
            setClearButtonVisible(true)
        } else {
            setClearButtonVisible(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The spinner takes the icon's place, so the icon is drawn only while the spinner is gone.
        if (progressView.isGone) {
            searchIcon.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val height = b - t

        // From left to right: iconPadding, icon slot, iconPadding, EditText, iconPadding, clear
        // button. With 8dp padding and a 24dp slot, the EditText starts at 40dp.
        var offsetLeft = iconPadding
        val offsetWidth: Int

        if (!progressView.isGone) {
            val offsetTop = (height - progressView.measuredHeight) / 2
            progressView.layout(
                    offsetLeft,
                    offsetTop,
                    offsetLeft + progressView.measuredWidth,
                    offsetTop + progressView.measuredHeight)
            // The spinner is 24dp from its layout params, the same as iconSize, so the EditText
            // keeps its position when the spinner appears.
            offsetWidth = progressView.measuredWidth
        } else {
            val offsetTop = (height - searchIcon.intrinsicHeight) / 2
            searchIcon.setBounds(
                    offsetLeft,
                    offsetTop,
                    offsetLeft + searchIcon.intrinsicWidth,
                    offsetTop + searchIcon.intrinsicHeight)
            offsetWidth = iconSize
        }
        offsetLeft += offsetWidth + iconPadding

        // The EditText fills the full height from the top, and its width comes from onMeasure.
        editText.layout(
                offsetLeft,
                0,
                offsetLeft + editText.measuredWidth,
                editText.measuredHeight)

        offsetLeft += editText.measuredWidth + iconPadding

        if (!clearButton.isGone) {
            val offsetTop = (height - clearButton.measuredHeight) / 2
            clearButton.layout(
                    offsetLeft,
                    offsetTop,
                    offsetLeft + clearButton.measuredWidth,
                    offsetTop + clearButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        clearButton.measure(
                MeasureSpec.makeMeasureSpec(clearButton.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(clearButton.layoutParams.height, MeasureSpec.EXACTLY))

        // Subtracts the slot, four paddings and the clear button. For example, a 300dp width gives
        // 300 - 24 - 32 - 14 = 230dp, so the clear button lands at 278 to 292dp and 8dp remains at
        // the right.
        val editWidth =
                width - iconSize - iconPadding - iconPadding - iconPadding - clearButton.measuredWidth - iconPadding
        editText.measure(
                MeasureSpec.makeMeasureSpec(editWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        // The spinner is measured only when visible, and onLayout reads its measured size only in
        // that same case.
        if (!progressView.isGone) {
            progressView.measure(
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY))
        }

        // Takes the parent's sizes as given, whatever the spec mode.
        setMeasuredDimension(width, height)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any state this class did not write goes to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        val ss = state
        super.onRestoreInstanceState(ss.superState)
        // setText runs the TextWatcher, so the clear button matches the restored text.
        setText(ss.query)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, inputText)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The button is shown only when HtmlUtils.isEmpty reports text and the clear button is
        // enabled.
        setClearButtonVisible(!HtmlUtils.isEmpty(s) && clearEnabled)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    /**
     * Accepts searchIcon, which this view draws itself rather than through a child, so
     * invalidations from it are honoured.
     */
    override fun verifyDrawable(who: Drawable): Boolean = searchIcon == who || super.verifyDrawable(who)

    override fun hasOverlappingRendering(): Boolean = false

    fun setClearButtonColor(color: Int) {
        clearButton.setColorFilter(color)
    }

    /**
     * Disabling hides the button even when there is text; enabling shows it only when text is
     * present.
     */
    fun setEnableClearButton(enable: Boolean) {
        clearEnabled = enable
        if (clearEnabled && CharSequenceUtils.isNotEmpty(
                        editText.text)) {
            setClearButtonVisible(true)
        } else {
            setClearButtonVisible(false)
        }
    }

    fun setHint(text: String?) {
        editText.hint = text
    }

    fun setHintTextColor(color: Int) {
        editText.setHintTextColor(color)
    }

    fun setOnEditTextFocusChangeListener(l: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = l
    }

    fun setOnSearchClickListener(listener: ClickListener?) {
        onSearch = listener
    }

    fun setSearchIconColor(color: Int) {
        // invalidate is needed because the icon is drawn in onDraw, not by a child view.
        searchIcon.applyTint(color)
        invalidate()
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    /**
     * Carries the query text on top of the superclass state through the platform's view-state save
     * and restore.
     */
    private class SavedState : BaseSavedState {
        /**
         * Nullable because readString can return null.
         */
        val query: String?

        private constructor(parcel: Parcel) : super(parcel) {
            // The read order must match writeToParcel: superclass data first, then the query.
            query = parcel.readString()
        }

        constructor(superState: Parcelable?, query: String) : super(superState) {
            this.query = query
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(query)
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so Java sees a static CREATOR field, which Parcelable needs to rebuild the
         * state.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(i: Int): Array<SavedState?> {
                return arrayOfNulls(i)
            }
        }
    }
}
