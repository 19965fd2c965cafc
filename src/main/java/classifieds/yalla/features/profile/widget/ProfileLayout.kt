/*
 * Stacks the profile screen vertically from top to bottom: a user-info block, an own-profile
 * content block, and a photo gallery made of a title and a horizontal list. setMode shows one of
 * the first two blocks and hides the other. getProfileContentView then sends most setters and the
 * lifecycle hooks to whichever block is active, while the verification, status and about setters
 * always go to the user-info block. onMeasure adds up the heights of the visible children with
 * padding around the gallery, and onLayout places the children in the same order.
 */
package classifieds.yalla.features.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.app.App
import classifieds.yalla.features.freedom.model.SellingStatisticVM
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.setVisibleOrGone
import com.google.android.material.textview.MaterialTextView
import app.renderer.BaseRVAdapter
import app.resources4.StringResources

class ProfileLayout @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Serves both as the gallery's left inset and as the vertical gap around the gallery title.
     */
    private val padding = DimensionUtils.dpToPxInt(16)

    private val resourcesProvider = App.instance().graph().localizedResources()

    /**
     * Both content blocks start hidden. Nothing is shown until setMode picks one.
     */
    val userInfo = UserProfileInfoLayout(context).apply { visibility = View.GONE }

    /**
     * Decides the target of getProfileContentView. It stays false, so calls go to userInfo, until
     * setMode(true).
     */
    private var myRegularMode = false
    private val myRegularContent = MyRegularProfileContentView(context).apply { visibility = View.GONE }

    private val photoGalleryTitle = MaterialTextView(context).apply {
        text = resourcesProvider.getString(StringResources.photogallery)
        typeface = getUbuntuMediumTypeface(context)
        textSize = 20f
        visibility = View.GONE
    }

    val photoGalleryList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        visibility = View.GONE
    }

    /**
     * Read from the active content view each time, so the returned view changes after setMode.
     */
    val loyaltyButton: ComposeView get() = getProfileContentView().loyaltyButton

    init {
        addView(userInfo, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(myRegularContent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(photoGalleryTitle, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(photoGalleryList, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun hideToolbar() {
        // Hides the toolbar but turns the settings control on.
        userInfo.toolbar.setVisibleOrGone(false)
        userInfo.setSettingsVisible(true)
    }

    fun collapseUserInfo() {
        userInfo.hideCoverPhoto()
    }

    fun onStart() {
        // Each lifecycle hook forwards a single call to the active content view: onStart shows the
        // loyalty button, onStop hides the wallet button, onPause clears user data and onResume
        // hides loading.
        getProfileContentView().showLoyaltyButton()
    }

    fun onStop() {
        getProfileContentView().hideWalletButton()
    }

    fun onPause() {
        getProfileContentView().clearUserData()
    }

    fun onResume() {
        getProfileContentView().hideLoading()
    }

    fun destroyContent() {
        getProfileContentView().onDestroyView()
    }

    /**
     * The efficiency listener ends up as the analytics button listener, and the cart-limits
     * listener below as the settings listener.
     */
    fun setEfficiencyButton(listener: OnClickListener?) {
        getProfileContentView().setAnalyticsButtonClickListener(listener)
    }

    fun setCartLimitsButton(listener: OnClickListener?) {
        getProfileContentView().setSettingsClickListener(listener)
    }

    fun setUserInfoClickListener(visibility: Boolean, l: OnClickListener) {
        // When the flag is false the listener is ignored and the contact button is hidden.
        if (visibility) {
            userInfo.showContactButton(l)
        } else {
            userInfo.hideContactButton()
        }
    }

    fun setCoverPhoto(coverImageUrl: String?, glideProvider: GlideController) {
        userInfo.setCoverPhoto(coverImageUrl, glideProvider)
    }

    fun showSellingStatistics(statistics: SellingStatisticVM, adapter: BaseRVAdapter?) {
        // Profit and fee are passed separately as well as inside the whole statistics object.
        getProfileContentView().showSellingStatistics(statistics.profit, statistics.fee, statistics, adapter)
    }

    fun hideUserInfoSection() {
        // Calls setNotVerified on the user-info block.
        userInfo.setNotVerified()
    }

    fun setName(name: String) {
        userInfo.setBusinessLabel(name)
    }

    /**
     * Resets the active view to its profile content, re-initialises the own-profile business block
     * and clears the user-info data, in every mode.
     */
    fun clearContent() {
        getProfileContentView().showProfileContent()
        myRegularContent.initBusinessBlock()
        userInfo.clearUserData()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val padding = padding
        var top = 0
        // Children are stacked from the top-left corner. The gallery block is placed only while
        // the list is visible, and its title is placed in that case too. Example: userInfo 300,
        // padding 48 and title 60 put the title at 348 and the list at 348 + 60 + 48 = 456.
        if (userInfo.visibility != View.GONE) {
            userInfo.layout(0, 0, userInfo.measuredWidth, userInfo.measuredHeight)
            top = userInfo.measuredHeight
        }
        if (myRegularContent.visibility != View.GONE) {
            myRegularContent.layout(0, top, myRegularContent.measuredWidth, top + myRegularContent.measuredHeight)
            top += myRegularContent.measuredHeight
        }
        if (photoGalleryList.visibility != View.GONE) {
            top += padding
            photoGalleryTitle.layout(padding, top, padding + photoGalleryTitle.measuredWidth, top + photoGalleryTitle.measuredHeight)
            top += photoGalleryTitle.measuredHeight + padding
            photoGalleryList.layout(padding, top, padding + photoGalleryList.measuredWidth, top + photoGalleryList.measuredHeight)
        }
    }

    /**
     * Each visible child is measured against the parent's own specs. The gallery adds three
     * paddings while layout uses two, which leaves one padding of space below the list.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (userInfo.visibility != View.GONE) {
            measureChild(userInfo, widthMeasureSpec, heightMeasureSpec)
            height = userInfo.measuredHeight
        }
        if (myRegularContent.visibility != View.GONE) {
            measureChild(myRegularContent, widthMeasureSpec, heightMeasureSpec)
            height += myRegularContent.measuredHeight
        }
        if (photoGalleryList.visibility != View.GONE) {
            height += padding
            measureChild(photoGalleryList, widthMeasureSpec, heightMeasureSpec)
            height += photoGalleryList.measuredHeight + padding
            measureChild(photoGalleryTitle, widthMeasureSpec, heightMeasureSpec)
            height += photoGalleryTitle.measuredHeight + padding
        }
        setMeasuredDimension(width, height)
    }

    fun setProfileManagementButton(visibleButton: Boolean, listener: OnClickListener?) {
        // Passes the listener together with the visibility flag to the loyalty button setter.
        getProfileContentView().setLoyaltyButtonClickListener(listener, visibleButton)
    }

    fun setSinceDate(date: CharSequence?) {
        // A null date stays null, and any other CharSequence is turned into a String.
        userInfo.setSinceDate(date?.toString())
    }

    fun setUpgradeButton(l: OnClickListener) {
        getProfileContentView().setWalletButtonClickListener(l)
    }

    fun showProgress() {
        // Showing progress only hides the loyalty button.
        getProfileContentView().hideLoyaltyButton()
    }

    fun setAbout(about: String?) {
        // A null or empty text hides the about section instead of setting it.
        if (!about.isNullOrEmpty()) {
            userInfo.setAbout(about)
        } else {
            userInfo.hideAbout()
        }
    }

    fun setAnalyticsButtonBadge(count: Int) {
        getProfileContentView().setAnalyticsButtonBadge(count)
    }

    fun setAvatar(avatarUri: String?) {
        getProfileContentView().setUserAvatar(avatarUri)
    }

    fun setBlockedAvatar() {
        getProfileContentView().setBlockedAvatar()
    }

    fun setBlockedTextVisibility(visibility: Boolean) {
        userInfo.setBlockedTextVisibility(visibility)
    }

    fun setEditProfileButton(editProfileListener: OnClickListener, editButtonListener: OnClickListener) {
        getProfileContentView().setEditProfileButton(editProfileListener, editButtonListener)
    }

    fun setFbVerified(isVerified: Boolean) {
        userInfo.setFbVerified(isVerified)
    }

    fun setGoogleVerified(isVerified: Boolean) {
        userInfo.setGoogleVerified(isVerified)
    }

    fun setMode(isMyRegular: Boolean) {
        this.myRegularMode = isMyRegular
        // Exactly one of the two content blocks is visible after this call.
        myRegularContent.setVisibleOrGone(isMyRegular)
        userInfo.setVisibleOrGone(!isMyRegular)
    }

    fun setOkVerified(isVerified: Boolean) {
        userInfo.setOkVerified(isVerified)
    }

    fun setPhotoGalleryListVisible(isVisible: Boolean) {
        // The title always follows the list's visibility. Layout checks only the list.
        photoGalleryList.setVisibleOrGone(isVisible)
        photoGalleryTitle.setVisibleOrGone(isVisible)
    }

    fun setPlnProfile() {
        userInfo.setPlnProfile()
    }

    fun setResponseRate(responseTime: String?, isLeakedProfile: Boolean) {
        getProfileContentView().setResponseRate(responseTime, isLeakedProfile)
    }

    /**
     * The defaults hide the settings button and clear its listener.
     */
    fun setSettingButton(isVisible: Boolean = false, listener: OnClickListener? = null) {
        getProfileContentView().setSettingButton(isVisible, listener)
    }

    fun setStatus(isOnline: Boolean, statusDate: Long?, isLeakedProfile: Boolean) {
        userInfo.setStatus(isOnline, statusDate, isLeakedProfile)
    }

    fun setUniqueName(uniqueName: String?) {
        // A null or blank name falls back to the localised profile string. For example, "  "
        // becomes null through ifBlank and then takes the fallback.
        val title = uniqueName?.let {
            uniqueName.ifBlank { null }
        } ?: resourcesProvider.getString(StringResources.profile)
        userInfo.toolbar.setTitle(title)
    }

    fun setUserName(username: String?) {
        getProfileContentView().setUserName(username)
    }

    fun setVkVerified(isVerified: Boolean) {
        userInfo.setVkVerified(isVerified)
    }

    fun setBalance(balance: CharSequence?, currencyId: String?, loyaltyButtonVisible: Boolean, loyaltyListener: OnClickListener?) {
        // The arguments are reordered to fit showStatusButton, with the listener placed before the
        // visibility flag.
        getProfileContentView().showStatusButton(balance, currencyId, loyaltyListener, loyaltyButtonVisible)
    }

    fun setUserName(username: String?, showVerifiedBadge: Boolean) {
        // Unlike the one-argument overload, which goes to the active content view, this overload
        // always targets the user-info block.
        userInfo.setUserName(username, showVerifiedBadge)
    }

    override fun hasOverlappingRendering(): Boolean = false

    // The own regular profile shows its own content view, other profiles the user info block
    fun getProfileContentView(): ProfileView = if (myRegularMode) myRegularContent else userInfo
}
