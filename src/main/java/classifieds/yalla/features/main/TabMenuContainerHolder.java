/*
 * Lets callers reach the tab menu container view and set the bottom bar's visibility and the cart
 * count.
 */
package classifieds.yalla.features.main;

import classifieds.yalla.shared.widgets.tab.TabMenuContainerView;

public interface TabMenuContainerHolder {
    TabMenuContainerView getTabMenuContainerView();

    void setBottomBarVisible(boolean z);

    void setCartCount(int i);
}
