/*
 * Builds the edit-profile screen as a hand-measured ViewGroup that stacks a toolbar, a scroll view
 * holding the form content, and a save-button panel that overlaps the scroll view's bottom edge by
 * the panel's shadow height. Almost every public method forwards to a field or icon inside the
 * content view, so callers never reach the form widgets directly. Window insets become top padding
 * on this layout and bottom padding on the save panel, and onMeasure sizes the scroll view from
 * what remains. onMeasure must run before onLayout, because layout places children from their
 * measured heights.
 */
package classifieds.yalla.features.profile.my.edit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import transition.CrossFade
import classifieds.yalla.features.phone.CountryCallingCode
import classifieds.yalla.features.profile.my.edit.widget.AvatarPlaceholder
import classifieds.yalla.features.profile.my.edit.widget.EditProfileScrollContentView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.glide.GlideImageLoader
import classifieds.yalla.shared.widgets.CodeAndPhoneModel
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lalafo.R

open class EditProfileLayout(context: Context) : ViewGroup(context) {

    /**
     * onMeasure uses this view's layoutParams.height as an EXACTLY size, so it must hold a pixel
     * value rather than MATCH_PARENT or WRAP_CONTENT.
     */
    val toolbar = Toolbar(context).apply {
        setTitle(R.string.edit_profile)
        setNavigationButton(R.drawable.ic_arrow_back)
    }
    /**
     * Holds every form field; the getters and setters below only forward to it.
     */
    private val content = EditProfileScrollContentView(context)
    private val scrollView: ScrollView
    /**
     * Public so subclasses can reset its bottom padding from their own inset listeners.
     */
    val saveBtn = SubmitButtonWithPanelView(context)
    /**
     * One instance serves as the placeholder, the error image and the fallback image in setAvatar.
     */
    private val avatarOptions = AvatarPlaceholder(context)

    init {
        setWillNotDraw(false)
        addView(toolbar)

        content.layoutParams = generateDefaultLayoutParams()

        // Turning off overlapping rendering lets alpha changes on the scroll view skip an
        // offscreen layer.
        scrollView = object : ScrollView(getContext()) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        // With an id, the framework can save and restore the scroll position along with the view
        // hierarchy state.
        scrollView.id = R.id.scroll_view
        scrollView.layoutParams = generateDefaultLayoutParams()
        scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        // The content is added with full width and wrapped height, and isFillViewport then
        // stretches it to at least the viewport height.
        scrollView.addView(getContentView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        scrollView.isFillViewport = true

        addView(scrollView)

        saveBtn.button.setText(R.string.all_save)
        // Added last so that it draws above the scroll view where the two overlap.
        addView(saveBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        setBackgroundColor(getColorCompat(context, R.color.themed_controller_background))

        ViewUtils.setEdgeToEdge(this)

        // Installing a new listener replaces any earlier one; the insets are returned unconsumed
        // so that children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, 0)
            saveBtn.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    fun clearEmailError() {
        content.email.clearError()
    }

    fun clearNameError() {
        content.name.clearError()
    }

    fun clearPhoneError() {
        content.phone.clearError()
    }

    fun setEmailError(errorMsg: String) {
        content.email.setError(errorMsg)
    }

    fun setEmailHint(hint: String) {
        content.email.setHint(hint)
    }

    fun setFacebookVisible(visible: Boolean) {
        ViewUtils.setVisible(content.facebook, visible)
    }

    fun setGoogleVisible(visible: Boolean) {
        ViewUtils.setVisible(content.google, visible)
    }

    fun getBio(): String {
        return content.bio
                .inputText
    }

    fun getContentView(): EditProfileScrollContentView {
        return content
    }

    fun getEmail(): String {
        return content.email
                .inputText
    }

    fun getPhone(): String {
        return content.phone.phone
    }

    fun getPhoneCode(): String {
        return content.phone.code
    }

    fun getUsername(): String {
        return content.name
                .inputText
    }

    fun setNameError(errorMsg: String) {
        content.name.setError(errorMsg)
    }

    fun setNameHint(hint: String) {
        content.name.setHint(hint)
    }

    fun setOkVisible(visible: Boolean) {
        ViewUtils.setVisible(content.ok, visible)
    }

    fun setPhoneError(errorMsg: String) {
        content.phone.setError(errorMsg)
    }

    fun setPhoneHint(hint: String) {
        content.phone.setHint(hint)
    }

    /**
     * The listener is set even when the tip is hidden, and passing null clears it.
     */
    fun showPushBpTip(visible: Boolean, listener: View.OnClickListener?) {
        ViewUtils.setVisible(content.pushBpTip, visible)
        content.pushBpTip.actionBtn.setOnClickListener(listener)
    }

    fun setVkVisible(visible: Boolean) {
        ViewUtils.setVisible(content.vk, visible)
    }

    /**
     * Children are placed from their measured sizes and are not re-measured here; horizontal
     * padding is ignored.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        if (toolbar.visibility != View.GONE) {
            toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
            top += toolbar.measuredHeight
        }
        scrollView.layout(0, top, scrollView.measuredWidth, top + scrollView.measuredHeight)
        // The panel starts shadowHeight pixels above the scroll view's bottom, so its shadow
        // overlaps the content. For example, with top=100, a scroll height of 1000 and a shadow of
        // 8, saveTop=1092.
        val saveTop = top + (scrollView.measuredHeight - saveBtn.shadowHeight)
        saveBtn.layout(0, saveTop, saveBtn.measuredWidth, saveTop + saveBtn.measuredHeight)
    }

    /**
     * The available height i excludes padding. The toolbar and the save panel are measured first,
     * and the scroll view gets the rest, with the panel's shadow overlap added back. For example,
     * h=2000 and paddingTop=60 give i=1940; a toolbar of 150 and a panel of 200 with a shadow of
     * 10 leave the scroll view 1940-(150+200-10)=1600.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        val i = h - paddingTop - paddingBottom
        if (toolbar.visibility != View.GONE) toolbar
                .measure(
                        View.MeasureSpec
                                .makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec
                                .makeMeasureSpec(
                                        toolbar.layoutParams.height,
                                        View.MeasureSpec.EXACTLY)
                )
        saveBtn
                .measure(
                        View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec
                                .makeMeasureSpec(
                                        i,
                                        View.MeasureSpec.AT_MOST)
                )
        scrollView
                .measure(
                        View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec
                                .makeMeasureSpec(
                                        i - (toolbar.measuredHeight
                                                + saveBtn.measuredHeight
                                                - saveBtn.shadowHeight),
                                        View.MeasureSpec.EXACTLY)
                )
        // The spec sizes are taken as they are, whatever the spec modes.
        setMeasuredDimension(w, h)
    }

    override fun hasOverlappingRendering(): Boolean = false

    fun setAbout(about: String?) {
        content.bio.setText(about)
    }

    /**
     * Glide loads the image at the avatar's current measured size and crops it to a circle.
     * avatarOptions shows while loading, on error, and when the url is null. DATA disk caching
     * keeps the source bytes, and the result cross-fades in.
     */
    fun setAvatar(url: String?) {
        GlideImageLoader.with(content)
                .load(url)
                .override(content.avatar.measuredWidth, content.avatar.measuredHeight)
                .placeholder(avatarOptions)
                .error(avatarOptions)
                .fallback(avatarOptions)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(CrossFade.create())
                .into(content.avatar)
    }

    fun setEmail(email: String?) {
        content.email.setText(email)
    }

    // drawable resource ids: verified, unverified
    fun setFbVerified(verified: Boolean) {
        // Swaps only the Facebook icon's image; whether it is shown is controlled separately by
        // setFacebookVisible.
        content.facebook
                .setImageDrawable(
                        getDrawableCompat(
                                context,
                                if (verified)
                                    2131231041
                                else
                                    2131231042
                        )
                )
    }

    // drawable resource ids: verified, unverified
    fun setGoogleVerified(verified: Boolean) {
        // Swaps only the Google icon's image; setGoogleVisible controls whether it is shown.
        content.google
                .setImageDrawable(
                        getDrawableCompat(
                                context,
                                if (verified)
                                    2131231057
                                else
                                    2131231058
                        )
                )
    }

    // drawable resource ids: verified, unverified
    fun setOkVerified(verified: Boolean) {
        // Swaps only the OK icon's image; setOkVisible controls whether it is shown.
        content.ok
                .setImageDrawable(
                        getDrawableCompat(
                                context,
                                if (verified)
                                    2131231099
                                else
                                    2131231100
                        )
                )
    }

    fun setOnAvatarClickListener(listener: View.OnClickListener?) {
        content.avatar.setOnClickListener(listener)
    }

    fun setOnVerifyFbClickListener(listener: View.OnClickListener?) {
        content.facebook.setOnClickListener(listener)
    }

    fun setOnVerifyGoogleClickListener(listener: View.OnClickListener?) {
        content.google.setOnClickListener(listener)
    }

    fun setOnVerifyOkClickListener(listener: View.OnClickListener?) {
        content.ok.setOnClickListener(listener)
    }

    fun setOnVerifyVkClickListener(listener: View.OnClickListener?) {
        content.vk.setOnClickListener(listener)
    }

    fun setPhone(codeAndPhone: CodeAndPhoneModel) {
        content.phone.setCodeAndPhone(codeAndPhone)
    }

    fun setUserName(name: String?) {
        content.name.setText(name)
    }

    // drawable resource ids: verified, unverified
    fun setVkVerified(verified: Boolean) {
        // Swaps only the VK icon's image; setVkVisible controls whether it is shown.
        content.vk
                .setImageDrawable(
                        getDrawableCompat(
                                context,
                                if (verified)
                                    2131231194
                                else
                                    2131231195
                        )
                )
    }

    fun setupPhoneView(code: CountryCallingCode) {
        content.phone.setCountryCallingCode(code)
    }
}
