/*
 * Lists what the tab menu screen must show: the tabs and the selected tab, a title, badges for
 * cart, chat, favorites and profile, a balance, progress, messages and errors. It also covers
 * sharing an ad.
 */
package classifieds.yalla.features.main;

import classifieds.yalla.features.feed.AdModel;
import classifieds.yalla.shared.conductor.ViewMarker;

public interface TabMenuView extends ViewMarker {
    String getCurrentTitle();

    void refreshTabs();

    void setCartBadge(int i);

    void setProgressVisible(boolean z);

    void showError(String str);

    void showMessage(String str);

    void showSelectedTab(int i);

    void showTitle(String str);

    void showChatBadge(boolean visible);

    void showFavoritesBadge(boolean visible);

    void showProfileBadge();

    void hideShowcase();

    void showBalance(String balance);

    void showProfileTitle(String title);

    void shareAd(AdModel ad);
}
