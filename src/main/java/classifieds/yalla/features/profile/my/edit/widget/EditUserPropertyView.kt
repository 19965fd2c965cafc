/*
 * Draws a labeled text input as one custom view group: an embedded EditText, an optional
 * password-visibility toggle, a title, a lock icon, an error or warning line and an underline. The
 * title, lock icon, error text and underline are not child views. onMeasure builds their text
 * layouts and sizes the whole control, onLayout and layoutChildren store their offsets, and onDraw
 * paints them around the children. Setters such as title, showError, setLockedMode and
 * setPasswordMode change state and then call requestLayout and invalidate, so the measure, layout
 * and draw passes run again in that order.
 */
package classifieds.yalla.features.profile.my.edit.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.InputType
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.showKeyboard
import classifieds.yalla.shared.textChangesFlow
import com.lalafo.R.attr as AppAttrs
import kotlinx.coroutines.flow.Flow

/**
 * Listens for focus changes on both itself and the inner EditText, and a click anywhere on the
 * group goes to onEditTextClick.
 */
open class EditUserPropertyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    override fun hasOverlappingRendering(): Boolean = false

    private var minHeight = 0
    protected var error: String? = null
    var title: String? = null
        set(value) {
            // The comparison is case-sensitive. An unchanged title skips the relayout, while a new
            // one drops the cached layout.
            if (field.equals(value, ignoreCase = false)) return
            titleLayout = null
            field = value
            requestLayout()
            invalidate()
        }

    protected var titleLayout: Layout? = null
    protected var titleLeft = 0f
    protected var titleTop = 0f

    protected var errorLayout: Layout? = null
    private var errorTop = 0f
    private var errorLeft = 0f

    /**
     * Filled in by layoutChildren and painted last in onDraw, so it sits on top of everything
     * else.
     */
    private val underlineRect = Rect()
    protected val underlineHeight = ResourceDimensions.dpToPx(resources, 1f)
    private val errorColor = ContextCompat.getColor(context, ColorIds.pink)
    private val warningColor = ContextCompat.getColor(context, ColorIds.accent)
    private val iconPadding = classifieds.yalla.shared.DimensionUtils.dpToPxInt(4)
    private val iconMargin = classifieds.yalla.shared.DimensionUtils.dpToPxInt(8)

    protected val dimen16dp = classifieds.yalla.shared.DimensionUtils.dpToPxInt(16)

    protected val underlinePaint: Paint
    val editText: EditText
    protected val errorTextLayoutBuilder: TextLayoutBuilder
    protected val titleTextLayoutBuilder: TextLayoutBuilder

    init {
        // A ViewGroup skips onDraw unless this flag is cleared, and the title, lock icon, error
        // text and underline are painted only there.
        setWillNotDraw(false)
        underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply { color = context.resolveColor(ColorIds.grey_light) }

        editText = object : EditText(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }

        // With no background of its own, the field's only visible border is the underline this
        // group paints.
        editText.setBackgroundCompat(null)
        editText.setHintTextColor(context.resolveColor(ColorIds.blue_grey))
        editText.setTextColor(context.resolveColor(ColorIds.primary_text))
        editText.typeface = context.getUbuntuRegularTypeface()
        editText.textSize = 16f
        editText.ellipsize = TextUtils.TruncateAt.END

        editText.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        editText.setPadding(0, 0, 0, 0)
        editText.layoutParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Registered on both the group and the inner field, so focus landing on either one moves
        // the caret to the end of the text.
        onFocusChangeListener = this
        editText.onFocusChangeListener = this
        addView(editText)

        // Tapping anywhere on the group, including the title and error area, opens the keyboard
        // for the field.
        setOnClickListener { v -> onEditTextClick(v) }

        // One builder serves every error. setErrorInternal swaps its color between error and
        // warning, and onMeasure sets its text and width.
        errorTextLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(errorColor)
            .setTextSize(ResourceDimensions.spToPx(resources, 11f).toInt())

        titleTextLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextColor(ContextCompat.getColor(context, ColorIds.primary_text))
            .setTextSize(ResourceDimensions.spToPx(resources, 20f).toInt())
    }

    /**
     * Returns the message last passed to showError or showWarning, or null after clearError.
     */
    val setError: String? get() = error

    val inputText: String
        get() = editText.text.toString()

    fun inputTextFlow(): Flow<CharSequence> = editText.textChangesFlow()

    private fun onEditTextClick(v: View) {
        if (editText.isEnabled) {
            editText.showKeyboard()
        }
    }

    private var passwordToggle: ImageView? = null
    private var lockIcon: Drawable? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Paint order is title, lock icon, error text, then underline. Each text layout is drawn
        // after translating the canvas to the offset stored during layout, and save/restore keeps
        // that translation from reaching later draws.
        titleLayout?.let { layout ->
            canvas.save()
            canvas.translate(titleLeft, titleTop)
            layout.draw(canvas)
            canvas.restore()
        }

        lockIcon?.draw(canvas)

        errorLayout?.let { layout ->
            canvas.save()
            canvas.translate(errorLeft, errorTop)
            layout.draw(canvas)
            canvas.restore()
        }

        canvas.drawRect(underlineRect, underlinePaint)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Places the caret after the last character whenever focus arrives.
            editText.setSelection(editText.text.length)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // This is the local height minus the underline, used as the content bottom so the
        // underline ends at the view's bottom edge. For example, top 100, bottom 260 and
        // underlineHeight 3 give 157, and the underline then spans 157 to 160.
        val contentHeight = bottom - (top + underlineHeight)
        var editTextTop = 0

        titleLayout?.also { layout ->
            titleTop = 0f
            titleLeft = 0f
            lockIcon?.also { icon ->
                val drawableTop = (titleTop + layout.height / 2 - icon.intrinsicHeight / 2).toInt()
                val drawableLeft = (titleLeft + layout.width + iconMargin).toInt()
                icon.setBounds(
                    drawableLeft,
                    drawableTop,
                    (drawableLeft + icon.intrinsicWidth),
                    (drawableTop + icon.intrinsicHeight)
                )
            }
            // The field starts below the title plus a 16dp gap, which matches the space onMeasure
            // adds.
            editTextTop += (layout.height + dimen16dp)
        }

        layoutChildren(0, editTextTop, contentHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The base height is minHeight when it is positive, otherwise just the underline.
        var height = minHeight.takeIf { it > 0 } ?: underlineHeight

        // The title width is reduced by the lock icon plus its margin so the icon fits to its
        // right. The title layout is rebuilt on every measure pass, whether or not the title
        // changed.
        val titleLeftPadding = lockIcon?.let { it.intrinsicWidth + iconMargin } ?: 0
        titleLayout = titleTextLayoutBuilder.setText(title)
            .setMaxWidth(width - titleLeftPadding)
            .build()

        titleLayout?.also { layout ->
            height += (layout.height + dimen16dp)
        }
        var editTextMeasuredWidth = width

        // A visible toggle is measured at its fixed layout size and takes that width from the
        // field. A gone toggle leaves the field at full width.
        passwordToggle?.let { toggle ->
            if (toggle.visibility != View.GONE) {
                toggle.measure(
                    MeasureSpec.makeMeasureSpec(toggle.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(toggle.layoutParams.height, MeasureSpec.EXACTLY)
                )
                editTextMeasuredWidth = width - toggle.measuredWidth
            }
        }

        // The width is forced exactly, while the height follows the parent spec and the field's
        // WRAP_CONTENT params.
        editText.measure(
            MeasureSpec.makeMeasureSpec(editTextMeasuredWidth, MeasureSpec.EXACTLY),
            getChildMeasureSpec(
                heightMeasureSpec,
                0,
                editText.layoutParams.height
            )
        )

        height += (editText.measuredHeight)

        // A null error leaves errorLayout untouched; clearError is what nulls it.
        error?.also { error ->
            errorLayout = errorTextLayoutBuilder
                .setText(error)
                .setMaxWidth(width)
                .build()
            errorLayout?.also { layout ->
                // Grow the height symmetrically when the error text does not fit below the input
                val bias = (height - (titleLayout?.let { it.height + dimen16dp } ?: 0)) / 2
                // bias is half the underline-plus-field block, and errorBias is the field's lower
                // half plus the error text. For example, with underline 3, field 40 and error 30:
                // bias = (3 + 40) / 2 = 21 and errorBias = 30 + 20 = 50, so the height grows by 2
                // * (50 - 21) = 58.
                val errorBias = layout.height + editText.measuredHeight / 2
                if (errorBias > bias) {
                    height += 2 * (errorBias - bias)
                }
            }
        }

        // A fixed 16dp is added below everything counted above.
        setMeasuredDimension(width, height + dimen16dp)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the lock icon here lets its invalidations, delivered through the callback set
        // in setLockedMode, redraw this view.
        return who === lockIcon || super.verifyDrawable(who)
    }

    fun clearError() {
        // Drops both the text and its cached layout, so the next measure no longer adds error
        // height.
        error = null
        errorLayout = null
        requestLayout()
        invalidate()
    }

    fun showError(error: String) = setErrorInternal(error, errorColor)

    fun showWarning(error: String) = setErrorInternal(error, warningColor)

    private fun setErrorInternal(error: String, textColor: Int) {
        // Returns early only when both the text and the color are unchanged. Showing the same text
        // as a warning after an error still rebuilds, because the builder color differs.
        if (this.error.equals(error) && errorTextLayoutBuilder.getTextColor() == textColor) return
        // Clearing the cached layout makes onMeasure build it again with the new text and color.
        errorLayout = null
        this.error = error
        errorTextLayoutBuilder.setTextColor(textColor)

        requestLayout()
        invalidate()
    }

    /**
     * Coordinates are local to this view. bottom is the content bottom computed in onLayout, not
     * the view's own bottom.
     */
    protected fun layoutChildren(left: Int, top: Int, bottom: Int) {
        editText.layout(left, top, left + editText.measuredWidth, top + editText.measuredHeight)

        passwordToggle?.let { toggle ->
            if (toggle.visibility != View.GONE) {
                // Centers the toggle between the field top and the content bottom. For example,
                // top 80, bottom 157 and a 28px toggle give 80 + (157 - 80 - 28) / 2 = 80 + 24 =
                // 104, using integer division.
                val toggleTop = top + (bottom - top - toggle.measuredHeight) / 2
                toggle.layout(
                    editText.right,
                    toggleTop,
                    editText.right + toggle.measuredWidth,
                    toggleTop + toggle.measuredHeight
                )
            }
        }

        // The error line starts directly below the field.
        var errorTop = top + editText.measuredHeight

        errorLayout?.also { layout ->
            this.errorTop = errorTop.toFloat()
            this.errorLeft = left.toFloat()
            errorTop += layout.height
        }

        val toggleWidth = passwordToggle?.measuredWidth ?: 0

        // The underline spans the field plus the toggle's measured width and is underlineHeight
        // thick.
        underlineRect.set(
            left,
            bottom,
            left + editText.measuredWidth + toggleWidth,
            bottom + underlineHeight
        )
    }

    private fun initPasswordMode() {
        // The toggle is created only once. Later calls reuse it, and setPasswordMode shows or
        // hides it.
        if (passwordToggle == null) {
            passwordToggle =
                object : AppCompatImageView(context) {
                    override fun hasOverlappingRendering(): Boolean = false
                }
            val lp = LayoutParams(
                ResourceDimensions.dpToPx(resources, 28f),
                ResourceDimensions.dpToPx(resources, 28f)
            )
            addView(passwordToggle, lp)
            // Puts the field into hidden-password input as soon as the toggle exists.
            setPasswordVisibility(false)
            passwordToggle!!.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            passwordToggle!!.setImageDrawable(createPasswordIcon())
            passwordToggle!!.setBackgroundCompat(
                context.loadThemeDrawable(AppAttrs.selectableItemBackgroundBorderless)
            )
            passwordToggle!!.setOnClickListener { v ->
                togglePasswordVisibility(v)
            }
        }
    }

    private fun togglePasswordVisibility(v: View) {
        // Flips based on this group's activated state, which setPasswordVisibility keeps in sync.
        setPasswordVisibility(!isActivated)
    }

    private fun createPasswordIcon(): StateListDrawable {
        val active = context.loadTintedDrawable(
            DrawableIds.ic_password_visible,
            context.resolveColor(ColorIds.blue_grey)
        )

        val inactive = context.loadTintedDrawable(
            DrawableIds.ic_password_invisible,
            context.resolveColor(ColorIds.blue_grey)
        )

        val sld = StateListDrawable()
        // StateListDrawable uses the first matching entry, and the empty state set matches every
        // state. The activated entry must therefore come first, or the hidden icon would always
        // show.
        sld.addState(intArrayOf(android.R.attr.state_activated), active)
        sld.addState(intArrayOf(), inactive)
        return sld
    }

    private fun setPasswordVisibility(visibility: Boolean) {
        // A ViewGroup passes its activated state down to its children, so the toggle's state list
        // shows the visible icon while the password is shown.
        isActivated = visibility
        editText.inputType =
            if (visibility)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Keeps the caret at the end after the input type change. A password input type makes
        // TextView switch to a monospace typeface, which the next line undoes.
        editText.setSelection(inputText.length)
        editText.typeface = context.getUbuntuRegularTypeface()
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setImeOptions(imeOptions: Int) {
        editText.imeOptions = imeOptions
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setLockedMode(isLocked: Boolean) {
        if (isLocked) {
            // A disabled field also makes onEditTextClick skip showing the keyboard.
            editText.isEnabled = false
            editText.setTextColor(context.resolveColor(ColorIds.blue_grey))
            // The icon is loaded once and kept while locked. Its width also narrows the title in
            // onMeasure.
            if (lockIcon == null) lockIcon = context.loadDrawable(DrawableIds.ic_input_locked)
            lockIcon?.callback = this
        } else {
            editText.isEnabled = true
            editText.setTextColor(context.resolveColor(ColorIds.primary_text))
            // Detaching the callback before dropping the icon stops it from invalidating this
            // view.
            lockIcon?.callback = null
            lockIcon = null
        }
        requestLayout()
        invalidate()
    }

    fun setPasswordMode(enable: Boolean) {
        if (enable) {
            initPasswordMode()
            passwordToggle?.visibility = View.VISIBLE
            // Every time the mode is enabled, the field is reset to hidden text.
            setPasswordVisibility(false)
        } else {
            passwordToggle?.visibility = View.GONE
            // The plain text input type removes any password variation.
            setInputType(InputType.TYPE_CLASS_TEXT)
        }
        requestLayout()
        invalidate()
    }

    fun setSingleLine(singleLine: Boolean) {
        editText.isSingleLine = singleLine
    }

    fun setText(text: String?) {
        editText.setText(text)
        // The caret goes to the end for non-empty text. Null or empty text leaves the selection
        // alone.
        if (text != null && text.isNotEmpty()) editText.setSelection(text.length)
    }
}
