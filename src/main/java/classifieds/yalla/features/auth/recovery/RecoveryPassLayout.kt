/*
 * Lays out the password-recovery screen by hand: a toolbar at the top, then a block of instruction
 * text drawn straight onto the canvas, then a phone-or-email field and a centered submit button,
 * stacked with fixed gaps. onMeasure sizes the children and builds the text Layout. onLayout
 * stacks everything from paddingTop down and stores where the text goes, and onDraw paints the
 * text at that spot. The three therefore rely on the framework's measure, layout, draw order. When
 * edge-to-edge is on, window insets become top and bottom padding, which onLayout starts from.
 */
package classifieds.yalla.features.auth.recovery

import android.content.Context
import android.graphics.Canvas
import android.text.InputType
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegular
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.widgets.PhoneOrEmailView
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import com.lalafo.R

import dimens.ViewDimen
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class RecoveryPassLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    val toolbar = Toolbar(context)
    val phoneOrEmailView = PhoneOrEmailView(context)
    /**
     * Declared non-overlapping so alpha changes on the button can skip an offscreen buffer.
     */
    val submitBtn = object : Button(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }

    private val sideMargin = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    private val toolbarGap = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    private val fieldGap = resources.getDimensionPixelSize(R.dimen.dimen32dp)

    /**
     * Configured once here; onMeasure only supplies the width and builds a fresh Layout from it on
     * each pass.
     */
    private val textLayoutBuilder = TextLayoutBuilder()
            .x(DimensionUtils.sp(resources, 16f).toInt())
            .v(context.getColorCompat(R.color.primary_text))
            .setTypeface(context.getUbuntuRegular())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setText(resources.getString(R.string.auth_recovery_pass_send_pass_on_email_or_phone))

    /**
     * Null until the first onMeasure, and onDraw skips the text while it is null; textTop and
     * textLeft are written only by onLayout.
     */
    private var textLayout: Layout? = null
    private var textTop: Int = 0
    private var textLeft: Int = 0

    init {
        // ViewGroups skip onDraw by default, so without this the instruction text would never be
        // painted.
        setWillNotDraw(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.themed_controller_background))

        toolbar.setNavigationButton(R.drawable.ic_arrow_back)
        toolbar.setTitle(R.string.forgot_password_title)
        addView(toolbar)

        if (isEdgeToEdgeEnabled()) {
            fitsSystemWindows = true
            ViewUtils.requestApplyInsetsWhenAttached(this)
            // Pad the content so it stays clear of the system bars
            ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                    // Only top and bottom are padded, and onLayout begins stacking at paddingTop;
                    // the same insets are returned, so they pass on unchanged.
                    setPadding(0, insets.l(), 0, insets.i())
                    return insets
                }
            })
        }

        phoneOrEmailView.setEditTextHint(resources.getString(R.string.auth_enter_your_email_or_phone))
        phoneOrEmailView.setImeOptions(EditorInfo.IME_ACTION_DONE)
        phoneOrEmailView.setInputType(InputType.TYPE_CLASS_TEXT)
        // The 60dp height set here is read back in onMeasure as an exact size.
        phoneOrEmailView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewDimen.dpToPx(resources, 60f))
        addView(phoneOrEmailView)

        submitBtn.setText(R.string.send_pass)
        ViewUtils.setStateListAnimatorFromRes(submitBtn, R.drawable.button_state_list_anim_material)
        // onMeasure measures the button at exactly these 180x44dp values.
        submitBtn.layoutParams = LayoutParams(
                ViewDimen.dpToPx(resources, 180f), ViewDimen.dpToPx(resources, 44f)
        )
        addView(submitBtn)
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textLayout?.let {
            canvas.save()
            canvas.translate(textLeft.toFloat(), textTop.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        // The toolbar spans the full measured width at the top padding and ignores the side
        // margins.
        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)

        top += toolbar.measuredHeight + toolbarGap
        // The text is centered between the side margins. With r-l=360, sideMargin=16 and a text
        // width of 200, textLeft = (360-32-200)/2+16 = 80.
        textLayout?.let {
            textTop = top
            textLeft = (r - l - 2 * sideMargin - it.width) / 2 + sideMargin
            top += it.height + fieldGap
        }

        phoneOrEmailView.layout(sideMargin, top, sideMargin + phoneOrEmailView.measuredWidth, top + phoneOrEmailView.measuredHeight)

        top += phoneOrEmailView.measuredHeight + fieldGap
        // Centers the button the same way: with r-l=360, sideMargin=16 and a 180-wide button, left
        // = 16+(360-32-180)/2 = 90, so it spans 90 to 270.
        val left = sideMargin + (r - l - 2 * sideMargin - submitBtn.measuredWidth) / 2
        submitBtn.layout(left, top, left + submitBtn.measuredWidth, top + submitBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sizes are taken from the specs whatever their mode, and the view reports exactly
        // this size at the end.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        toolbar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        // Rebuilt on every measure so the text wraps to the current width.
        textLayout = textLayoutBuilder
                .q(width - fieldGap)
                .a()

        // The field gets the width minus fieldGap and its layout-param height, both as exact
        // sizes.
        phoneOrEmailView.measure(MeasureSpec.makeMeasureSpec(width - fieldGap, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(phoneOrEmailView.layoutParams.height, MeasureSpec.EXACTLY))

        submitBtn.measure(MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }
}
