/*
 * Declares two view callbacks: auth navigation with a VIP flag and ad, and info messages.
 */
package classifieds.yalla.features.subscriptions.favorites;

import classifieds.yalla.features.feed.AdModel;

public interface FavoritesView {
    void navigateToAuth(boolean redirectToVip, AdModel adModel);
    void showInfoMessage(String string);
}
