package classifieds.yalla.features.profile.widget;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.renderer.BaseRVAdapter;

import classifieds.yalla.features.freedom.model.SellingStatisticVM;

/**
 * Contract for the profile screen. Every click handler comes from the caller as a
 * View.OnClickListener.
 */
public interface ProfileView {
    void setBlockedAvatar();

    void setEditProfileButton(View.OnClickListener onEditProfileListener, View.OnClickListener onSettingsListener);
    void setSettingButton(boolean isVisible, View.OnClickListener onClickListener);

    void setAnalyticsButtonClickListener(View.OnClickListener listener);
    void setAnalyticsButtonBadge(int count);

    void setWalletButtonClickListener(View.OnClickListener listener);
    void hideWalletButton();

    void showLoyaltyButton();
    void setLoyaltyButtonClickListener(View.OnClickListener listener, boolean isLoyaltyEnabled);
    void hideLoyaltyButton();

    void showStatusButton(CharSequence text, String buttonText, View.OnClickListener listener, boolean isUnderline);

    void setSettingsClickListener(View.OnClickListener listener);

    void clearUserData();

    void showSellingStatistics(String avgResponseRateHeader, String incomeHeader, SellingStatisticVM statisticVM, BaseRVAdapter sellerAdapter);
    void setResponseRate(String title, boolean isUnderline);
    void setUserAvatar(String avatarUrl);
    void setUserName(String name);

    void showProfileContent();
    void hideLoading();
    void onDestroyView();

    /**
     * Unlike the setters, these return the button views themselves. The loyalty button is a
     * ComposeView, not a ProfileButtonView.
     */
    ProfileButtonView getAnalyticsButton();
    ProfileButtonView getWalletButton();
    ComposeView getLoyaltyButton();
}
