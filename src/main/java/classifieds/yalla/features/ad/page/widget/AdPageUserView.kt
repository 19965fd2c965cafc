/*
 * Draws a user block for an ad page as one custom View with no child views: a round avatar, an
 * online dot, a bold username with an optional pro badge, a status line, two optional info rows
 * with check icons and an arrow, a response-info line, and either a call button or a
 * business-profile-ads button. Setters store data and call requestLayout and invalidate. onMeasure
 * then builds the username layout and measures the text cells, onLayout positions every drawable,
 * and onDraw paints them. All three, plus onTouchEvent, repeat the same visibility conditions, so
 * a change to one has to be mirrored in the others.
 */
package classifieds.yalla.features.ad.page.widget

import analytics.events.Ids
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import com.lalafo.R.attr as AppAttrs
import classifieds.yalla.features.ad.page.business.drawable.AllBusinessProfileAdsDrawable
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getLayoutHeight
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideDrawableViewTarget
import classifieds.yalla.shared.glide.GlideImageDrawable
import classifieds.yalla.shared.utils.LastSeenFormatter
import classifieds.yalla.shared.widgets.StatefulRippleDrawable
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import callbacks.ClickListener
import drawnwidgets.CircleProgressDrawable
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

/**
 * The constructor takes a LocalizedResources argument, so the view lacks the constructor that XML
 * inflation needs; the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class AdPageUserView(context: Context, private val resStorage: LocalizedResources) : View(context) {
    /**
     * Lazy, but onMeasure reads its intrinsicWidth on every pass, so it is loaded on the first
     * measure even when no pro label is shown.
     */
    private val userProDrawable by lazyNone { loadDrawable(context, DrawableIds.ic_pro) }

    /**
     * The avatar is fixed at 48dp square in init, and Glide loads into it through
     * userAvatarTarget.
     */
    private val userAvatar = GlideImageDrawable()
    /**
     * Holds the responseInfo text from setUserName; it is laid out and drawn on every pass, even
     * when empty.
     */
    private val userActivityTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setTextSize(14.spToPxInt)
        setLetterSpacing(16f.spToPxFloat)
    }
    /**
     * Online or last-seen text; layout and draw skip it whenever plnInfo1 has text, because that
     * row takes its place.
     */
    private val statusTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(14.spToPxInt)
        setLetterSpacing(16f.spToPxFloat)
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
    }
    /**
     * Text comes only from showPlnInfo; while it is empty, measure, layout and draw skip the row.
     */
    private val plnInfo1TextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(12.spToPxInt)
        setLetterSpacing(18f.spToPxFloat)
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
    }
    private val plnInfo2TextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(12.spToPxInt)
        setLetterSpacing(18f.spToPxFloat)
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
    }

    private val onlineDrawable = loadDrawable(context, DrawableIds.ic_online)
    /**
     * The two rows load and mutate separate instances of the same icon, so changes to one do not
     * reach the other or other users of the resource.
     */
    private val check1Drawable = loadDrawable(context, DrawableIds.ic_check_green).mutate()
    private val check2Drawable = loadDrawable(context, DrawableIds.ic_check_green).mutate()
    private val arrowDrawable = loadDrawable(context, DrawableIds.ic_arrow_right)
    /**
     * Shown while the avatar loads, on error and for a null url.
     */
    private val avatarPlaceholder = CircleProgressDrawable(context)
    private val dimen4dp = 4.dpToPxInt
    private val dimen8dp = 8.dpToPxInt
    private val dimen12dp = 12.dpToPxInt
    private val dimen16dp = 16.dpToPxInt
    /**
     * Press feedback for the whole view; it is sized to the full view in onSizeChanged and drawn
     * first, under everything else.
     */
    private val foregroundDrawable = loadThemeDrawable(context, AppAttrs.selectableItemBackground)
    private val userAvatarTarget = GlideDrawableViewTarget(userAvatar, this, Ids.glide_user_image_request)

    /**
     * Built on the first setUserAvatar call and reused for later urls, so it stays bound to the
     * RequestManager passed that first time.
     */
    private var userAvatarRequestBuilder: RequestBuilder<Drawable>? = null

    private var showOnlineDrawable = false
    private var showProLabel = false
    /**
     * Only read when showProLabel is true.
     */
    private var hideSellerItemsButton = false

    /**
     * The setter forwards the listener to the ripple handler, which is what fires the click.
     */
    var callBtnListener: ClickListener? = null
        set(value) {
            field = value
            callClickHandler.setClickListener(value)
        }

    var businessProfileAdsButtonListener: ClickListener? = null
        set(value) {
            field = value
            businessProfileAdsButtonHandler.setClickListener(value)
        }

    /**
     * Relayout only on a real change; while showProLabel is true this flag has no effect, because
     * the pro branch wins.
     */
    var hideCallButton: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    private val callBtn = PhoneCallDrawable(context, resStorage)
    /**
     * Wraps the call button to supply the background colour, ripple, touch tracking and the click
     * callback.
     */
    private val callClickHandler = StatefulRippleDrawable(callBtn).apply {
        setNormalColor(context.resolveColor(ColorIds.contact_background))
        setClickEnabled(true)
        setRippleEnabled(true)
        setClickListener(callBtnListener)
    }

    private val businessProfileAdsDrawable = AllBusinessProfileAdsDrawable(context)
    /**
     * The green round mask limits the ripple to the button's rounded shape.
     */
    private val businessProfileAdsButtonHandler = StatefulRippleDrawable(businessProfileAdsDrawable).apply {
        setMask(loadDrawable(context, DrawableIds.round_green_btn).mutate())
        setNormalColor(context.resolveColor(ColorIds.divider_grey))
        setClickEnabled(true)
        setRippleEnabled(true)
        setClickListener(businessProfileAdsButtonListener)
    }

    private var username: String? = null
    private var responseInfo: String? = null
    /**
     * Cleared by setUserName so the next onMeasure builds a new layout; usernameLeft and
     * usernameTop are set in onLayout.
     */
    private var usernameLayout: Layout? = null
    private var usernameLeft = 0
    private var usernameTop = 0


    init {
        // Without this, a plain View with no background may skip onDraw.
        setWillNotDraw(false)
        // Each drawable gets this view as its callback so its redraw requests reach the view;
        // verifyDrawable must accept the same drawables.
        foregroundDrawable.callback = this
        callClickHandler.attachCallback(this)
        businessProfileAdsButtonHandler.attachCallback(this)

        userAvatar.callback = this
        userAvatar.setIntrinsicWidth(ResourceDimensions.dpToPx(resources, 48f))
        userAvatar.setIntrinsicHeight(ResourceDimensions.dpToPx(resources, 48f))
    }

    /**
     * Reused by onMeasure, which sets the text and the max width and builds a new Layout each time
     * the username needs one.
     */
    private val usernameTextLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextColor(context.resolveColor(ColorIds.primary_text))
            .setTextSize(ResourceDimensions.spToPx(resources, 17f).toInt())
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * Passes the touch point on so the foreground ripple starts under the finger.
     */
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        foregroundDrawable.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Redraws only when the foreground reports that its state actually changed.
        if (foregroundDrawable.isStateful && foregroundDrawable.setState(drawableState)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDrawable.jumpToCurrentState()
        callBtn.jumpToCurrentState()
        businessProfileAdsDrawable.jumpToCurrentState()
    }

    /**
     * Paints from back to front, using the bounds computed in the last onLayout.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        foregroundDrawable.draw(canvas)
        userAvatar.draw(canvas)
        if (showProLabel) userProDrawable.draw(canvas)
        if (showOnlineDrawable) onlineDrawable.draw(canvas)

        usernameLayout?.let { layout ->
            canvas.save()
            canvas.translate(usernameLeft.toFloat(), usernameTop.toFloat())
            layout.draw(canvas)
            canvas.restore()
        }

        // Same condition as in onLayout: when plnInfo1 has text, the status line is hidden.
        if (!statusTextViewCell.getText().isNullOrEmpty() && plnInfo1TextViewCell.getText().isNullOrEmpty()) {
            statusTextViewCell.onDraw(canvas)
        }

        if (!plnInfo1TextViewCell.getText().isNullOrEmpty()) {
            check1Drawable.draw(canvas)
            plnInfo1TextViewCell.onDraw(canvas)
            // The arrow belongs to the plnInfo1 row and is centred on the whole view.
            arrowDrawable.draw(canvas)
        }

        if (!plnInfo2TextViewCell.getText().isNullOrEmpty()) {
            check2Drawable.draw(canvas)
            plnInfo2TextViewCell.onDraw(canvas)
        }

        userActivityTextViewCell.onDraw(canvas)

        // At most one button is drawn: with the pro label only the ads button can appear, and the
        // call button only without it.
        if (showProLabel) {
            if (!hideSellerItemsButton) {
                businessProfileAdsButtonHandler.draw(canvas)
            }
        } else if (!hideCallButton) {
            callClickHandler.draw(canvas)
        }
    }

    /**
     * Works in view-local coordinates and relies on the text heights measured in onMeasure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val right16dp = right - left - dimen16dp
        userAvatar.setBounds(dimen16dp, dimen16dp, dimen16dp + userAvatar.intrinsicWidth, dimen16dp + userAvatar.intrinsicHeight)
        val sizeOnlineIcon = onlineDrawable.intrinsicWidth

        if (showOnlineDrawable) {
            // Puts the online icon in the avatar's bottom-right corner.
            val l = dimen16dp + userAvatar.intrinsicWidth - sizeOnlineIcon
            val t = dimen16dp + userAvatar.intrinsicHeight - sizeOnlineIcon
            onlineDrawable.setBounds(l, t, l + onlineDrawable.intrinsicWidth, t + onlineDrawable.intrinsicHeight)
        }

        // The text column starts 16dp right of the avatar.
        val l = userAvatar.bounds.right + dimen16dp
        var t = 0

        if (usernameLayout != null) {
            // With no other text the username is centered against the avatar
            var dimen = when {
                !statusTextViewCell.getText().isNullOrEmpty() -> dimen16dp
                !userActivityTextViewCell.getText().isNullOrEmpty() -> dimen16dp
                !plnInfo1TextViewCell.getText().isNullOrEmpty() -> dimen16dp
                else -> (userAvatar.bounds.bottom - dimen16dp - usernameLayout!!.height) / 2 + dimen16dp
            }
            // With an info row present the username moves up to 12dp to make room for the extra
            // rows.
            dimen = when {
                !plnInfo1TextViewCell.getText().isNullOrEmpty() -> dimen12dp
                else -> dimen
            }
            usernameTop = dimen
            usernameLeft = l
            // t stays 0 when there is no username layout, so the rows below start just 4dp under
            // usernameTop.
            t = usernameLayout!!.height

            if (showProLabel) {
                val il = usernameLeft + usernameLayout!!.width + dimen8dp
                // The badge sits 8dp right of the username text, with its top offset down by the
                // last line's descent.
                val it = usernameTop + usernameLayout!!.getLineDescent(usernameLayout!!.lineCount - 1)
                userProDrawable.setBounds(il, it, il + userProDrawable.intrinsicWidth, it + userProDrawable.intrinsicHeight)
            }
        }

        var top = usernameTop + t + dimen4dp

        // Same rule as in onDraw: the status row takes space only when plnInfo1 is empty.
        if (!statusTextViewCell.getText().isNullOrEmpty()) {
            if (plnInfo1TextViewCell.getText().isNullOrEmpty()) {
                statusTextViewCell.onLayout(changed, l, top, l + measuredWidth, top + statusTextViewCell.height)
                top += statusTextViewCell.height + dimen4dp
            }
        }

        if (!plnInfo1TextViewCell.getText().isNullOrEmpty()) {
            // The 12dp check icon is aligned to the row's bottom edge, and the text starts after
            // the icon plus a 4dp gap.
            check1Drawable.setBounds(l, top + plnInfo1TextViewCell.height - dimen12dp, l + dimen12dp, top + plnInfo1TextViewCell.height)
            plnInfo1TextViewCell.onLayout(changed, (l + dimen12dp + dimen4dp), top,
                    (l + dimen12dp + dimen4dp) + plnInfo1TextViewCell.width, top + plnInfo1TextViewCell.height)
            top += plnInfo1TextViewCell.height + dimen4dp
            // The arrow is 20dp square, vertically centred in the view, with its right edge inset
            // 16dp.
            arrowDrawable.setBounds(right16dp - 20.dpToPxInt, measuredHeight / 2 - 10.dpToPxInt, right16dp, measuredHeight / 2 + 10.dpToPxInt)
        }

        if (!plnInfo2TextViewCell.getText().isNullOrEmpty()) {
            check2Drawable.setBounds(l, top + plnInfo2TextViewCell.height - dimen12dp, l + dimen12dp, top + plnInfo2TextViewCell.height)
            plnInfo2TextViewCell.onLayout(changed, (l + dimen12dp + dimen4dp), top,
                    (l + dimen12dp + dimen4dp) + plnInfo2TextViewCell.width, top + plnInfo2TextViewCell.height)
            top += plnInfo2TextViewCell.height + dimen4dp
        }

        userActivityTextViewCell.onLayout(changed, l, top, l + userActivityTextViewCell.width, top + userActivityTextViewCell.height)

        // Same sum as in onMeasure, with t as the username height; it decides whether the button
        // goes below the text or below the avatar.
        val totalHeight = t + dimen8dp + userActivityTextViewCell.height + statusTextViewCell.height + plnInfoHeight()

        // Example: with a 48dp avatar and a 60dp text column, the button top is 60 + 16 + 8 =
        // 84dp; a column of 48dp or less puts it at 64 + 16 = 80dp.
        val topTouchLayout = when {
            totalHeight > userAvatar.intrinsicHeight -> totalHeight + dimen16dp + dimen8dp
            else -> userAvatar.bounds.bottom + dimen16dp
        }

        if (showProLabel) {
            if (!hideSellerItemsButton) {
                businessProfileAdsButtonHandler.setDrawableBounds(dimen16dp, topTouchLayout, right16dp, topTouchLayout + businessProfileAdsDrawable.intrinsicHeight)
            }
        } else if (!hideCallButton) {
            callClickHandler.setDrawableBounds(dimen16dp, topTouchLayout, right16dp, topTouchLayout + callBtn.intrinsicHeight)
        }
    }

    /**
     * The width is always the spec size, whatever the mode. The height is the 16dp top inset plus
     * the larger of the avatar and text column, plus the button block and a 16dp bottom inset.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var dataSize = dimen16dp + userAvatar.intrinsicHeight
        // The badge width is subtracted even when no badge is shown. Example: at 360dp wide, 360 -
        // (32 + 48 + 8 + 16) = 256dp minus the badge width.
        val textSizeLayoutAvailable = specWidth - (dimen16dp * 2 + userAvatar.intrinsicWidth + dimen8dp + userProDrawable.intrinsicWidth + dimen16dp)

        if (usernameLayout != null) {
            // An existing layout is kept while its text equals username; a width change alone does
            // not rebuild it.
            if (usernameLayout!!.text != username) {
                usernameLayout = usernameTextLayoutBuilder.setText(username).setMaxWidth(textSizeLayoutAvailable).build()
            }
        } else {
            usernameLayout = usernameTextLayoutBuilder.setText(username).setMaxWidth(textSizeLayoutAvailable).build()
        }

        if (!statusTextViewCell.getText().isNullOrEmpty()) {
            statusTextViewCell.measureContent(textSizeLayoutAvailable, dataSize)
        }

        if (!plnInfo1TextViewCell.getText().isNullOrEmpty()) {
            plnInfo1TextViewCell.measureContent(textSizeLayoutAvailable, dataSize)
        }

        if (!plnInfo2TextViewCell.getText().isNullOrEmpty()) {
            plnInfo2TextViewCell.measureContent(textSizeLayoutAvailable, dataSize)
        }

        // The status height is read before the activity cell is measured; the sum below also
        // counts it when plnInfo1 replaces the status row.
        val statusHeight = statusTextViewCell.height
        userActivityTextViewCell.measureContent(textSizeLayoutAvailable, dataSize)
        val totalHeight = usernameLayout.getLayoutHeight() + dimen8dp + userActivityTextViewCell.height + statusHeight + plnInfoHeight()

        if (totalHeight > userAvatar.intrinsicHeight) {
            // Example: with a 48dp avatar and a 70dp text column, dataSize grows from 64dp to 64 +
            // (70 - 48 - 8) = 78dp.
            dataSize += totalHeight - userAvatar.intrinsicHeight - dimen8dp
        }

        // The info rows are measured again, now with the enlarged dataSize.
        if (!plnInfo1TextViewCell.getText().isNullOrEmpty()) {
            plnInfo1TextViewCell.measureContent(textSizeLayoutAvailable, dataSize)
        }

        if (!plnInfo2TextViewCell.getText().isNullOrEmpty()) {
            plnInfo2TextViewCell.measureContent(textSizeLayoutAvailable, dataSize)
        }

        // The button's width is set before its intrinsicHeight is read; the block is that height
        // plus a 16dp gap, or 0 when no button is shown.
        val additionalTouchSize = when {
            showProLabel -> {
                if (hideSellerItemsButton) {
                    0
                } else {
                    businessProfileAdsDrawable.setWidth(specWidth - dimen16dp * 2)
                    businessProfileAdsDrawable.intrinsicHeight + dimen16dp
                }
            }
            hideCallButton -> 0
            else -> {
                callBtn.setWidth(specWidth - (dimen16dp + dimen16dp))
                callBtn.intrinsicHeight + dimen16dp
            }
        }

        // Example: dataSize 64dp and a 48dp call button give 64 + 64 + 16 = 144dp.
        setMeasuredDimension(specWidth, dataSize + additionalTouchSize + dimen16dp)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundDrawable.setBounds(0, 0, w, h)
    }

    /**
     * The call handler sees the event only when the call button is shown. The ads handler sees it
     * only when the call handler did not take it and the ads button is shown. Anything left over
     * goes to View's default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val callClickHandled = if (!showProLabel && !hideCallButton) {
            callClickHandler.onTouchEvent(event)
        } else {
            false
        }

        val businessProfileAdsButtonHandled = if (!callClickHandled && showProLabel && !hideSellerItemsButton) {
            businessProfileAdsButtonHandler.onTouchEvent(event)
        } else {
            callClickHandled
        }

        return if (!businessProfileAdsButtonHandled) {
            super.onTouchEvent(event)
        } else {
            true
        }
    }

    /**
     * The call button's content may change, so the view is remeasured.
     */
    fun setPhone(phone: String?) {
        callBtn.setPhone(phone)
        requestLayout()
        invalidate()
    }

    /**
     * Online users get the accent colour and the dot, whose bounds are set in onLayout only while
     * showOnlineDrawable is true.
     */
    fun setStatus(online: Boolean, lastVisit: Long?) {
        showOnlineDrawable = online

        val statusText = LastSeenFormatter.formatLastSeen(online, lastVisit, resStorage)
        statusTextViewCell.setText(statusText)
        statusTextViewCell.setTextColor(context.resolveColor(if (online) ColorIds.accent else ColorIds.secondary_text))

        requestLayout()
        invalidate()
    }

    fun setUserAvatar(glide: RequestManager, url: String?) {
        if (userAvatarRequestBuilder == null) {
            userAvatarRequestBuilder = glide.asDrawable()
                .override(userAvatar.intrinsicWidth, userAvatar.intrinsicHeight)
                .placeholder(avatarPlaceholder)
                .error(avatarPlaceholder)
                .fallback(avatarPlaceholder)
                .circleCrop()
        }

        // Each call loads into the same target, so Glide clears the earlier request on it before
        // starting the new url.
        userAvatarRequestBuilder?.load(url)?.into(userAvatarTarget)
    }

    /**
     * responseInfo becomes the activity line's text; the username layout itself is built later, in
     * onMeasure.
     */
    fun setUserName(username: String?, showProLabel: Boolean, responseInfo: String?, hideSellerItems: Boolean) {
        val flagsChanged = this.showProLabel != showProLabel || this.hideSellerItemsButton != hideSellerItems
        this.showProLabel = showProLabel
        this.hideSellerItemsButton = hideSellerItems

        // The two flags are stored before the equality check, so they are kept even when the
        // method returns early; a change in either flag still leads to a relayout.
        if (!flagsChanged && this.username == username && this.responseInfo == responseInfo) {
            return
        }

        // Nulling the layout makes onMeasure build a new one with the new text.
        this.usernameLayout = null
        this.responseInfo = responseInfo
        userActivityTextViewCell.setText(responseInfo)

        this.username = username
        requestLayout()
        invalidate()
    }

    /**
     * Only sets the texts; the rows appear on the next measure and layout pass.
     */
    fun showPlnInfo() {
        plnInfo1TextViewCell.setText(resStorage.getString(StringResources.ad_page_user_block_info_1))
        plnInfo2TextViewCell.setText(resStorage.getString(StringResources.ad_page_user_block_info_2))
    }

    private fun plnInfoHeight(): Int {
        var h = 0
        // plnInfo1 takes the status row, so it replaces the status height already counted.
        if (!plnInfo1TextViewCell.getText().isNullOrEmpty()) h += plnInfo1TextViewCell.height - statusTextViewCell.height
        // Example: plnInfo1 at 14dp, status at 18dp and plnInfo2 at 14dp give (14 - 18) + (14 + 4)
        // = 14dp.
        if (!plnInfo2TextViewCell.getText().isNullOrEmpty()) h += plnInfo2TextViewCell.height + dimen4dp
        return h
    }

    /**
     * Every drawable that has this view as its callback must be accepted here, or its
     * invalidations and animations are ignored.
     */
    override fun verifyDrawable(dr: Drawable) = foregroundDrawable === dr || userAvatar === dr
            || callClickHandler.ownsDrawable(dr) || businessProfileAdsButtonHandler.ownsDrawable(dr) || super.verifyDrawable(dr)

    /**
     * Returning false lets the framework apply alpha without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false
}
