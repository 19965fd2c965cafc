/*
 * Contract the profile header view implements. Its setters fill in the avatar, name, response rate
 * and selling statistics, and show or hide the settings, analytics, wallet, loyalty and status
 * buttons. Each button's click listener is passed in with it. The three properties give callers
 * the button views themselves.
 */
package classifieds.yalla.features.profile.widget

import android.view.View

import androidx.compose.ui.platform.ComposeView

import app.renderer.BaseRVAdapter

import classifieds.yalla.features.freedom.model.SellingStatisticVM

interface ProfileView {
    fun setBlockedAvatar()

    /**
     * Takes two listeners, one for the profile and one for the edit button; either may be null.
     */
    fun setEditProfileButton(editProfileListener: View.OnClickListener?, editButtonListener: View.OnClickListener?)
    fun setSettingButton(isVisible: Boolean, listener: View.OnClickListener?)

    fun setAnalyticsButtonClickListener(listener: View.OnClickListener?)
    fun setAnalyticsButtonBadge(count: Int)

    fun setWalletButtonClickListener(onClickListener: View.OnClickListener)
    fun hideWalletButton()

    fun showLoyaltyButton()
    fun setLoyaltyButtonClickListener(listener: View.OnClickListener?, badgeVisibility: Boolean)
    fun hideLoyaltyButton()

    /**
     * One call sets the status button's balance, discount, listener and badge together.
     */
    fun showStatusButton(balance: CharSequence?, discount: String?, listener: View.OnClickListener?, badgeVisibility: Boolean)

    fun setSettingsClickListener(listener: View.OnClickListener?)

    fun clearUserData()

    /**
     * profit and fee arrive as ready-made strings, and the adapter, which may be null, is passed
     * in from outside.
     */
    fun showSellingStatistics(profit: String, fee: String, statistics: SellingStatisticVM, adapter: BaseRVAdapter?)
    fun setResponseRate(text: String?, isCleanProfileMode: Boolean)
    fun setUserAvatar(url: String?)
    fun setUserName(username: String?)

    fun showProfileContent()
    fun hideLoading()
    fun onDestroyView()

    /**
     * Exposed directly, for example to reach the view behind a badge or a click.
     */
    val analyticsButton: ProfileButtonView
    val walletButton: ProfileButtonView
    val loyaltyButton: ComposeView
}
