/*
 * Sets out what a profile screen must offer its caller. It has setters for user fields such as
 * name, city, phone, email, rates and badges, plus avatar loading, the ads list, progress, empty
 * and no-ads states, follow state, scrolling and navigation to login. It extends ViewMarker, so
 * every implementation is also that marker type.
 */
package classifieds.yalla.features.profile;

import classifieds.yalla.shared.conductor.ViewMarker;

import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogallery;

import java.util.List;

public interface ProfileView extends ViewMarker {

    void setUserName(String name);

    /**
     * Overload of setUserName that also takes a blocked flag.
     */
    void setUserName(String name, boolean blocked);

    void setName(String name);

    void setCity(String cityName);

    void setDescription(CharSequence content);

    void setPhone(String phone);

    void setEmail(String email);

    void setResponseRate(String rate, boolean appeared);

    void setRatingInfo(String value, boolean appeared);

    void setVerified(boolean verified);

    void setOnline(boolean online);

    void setPremium(boolean premium);

    void setBlockedAvatar();

    void loadAvatar(String url);

    void setAds(List<Photogallery> ads);

    void showTitle(String title);

    void showErrorMsg(String message);

    void showProgress();

    void hideProgress();

    void setLoading(boolean isLoading);

    void refreshProfile();

    void showEmptyState();

    void hideContent();

    void showNoAds();

    void setAdsVisible(boolean adVisible);

    void setBlockedVisible(boolean visible);

    void scrollToTop();

    /**
     * followCount is a boxed Long, so callers can pass null; forceAppear is a separate flag from
     * isFollow.
     */
    void updateFollowState(boolean isFollow, Long followCount, boolean forceAppear);

    void navigateToLogin();

    void dismissDialog();
}
