/*
 * Callbacks that a rendered ad cell invokes for user actions; each receives the AdModel, and
 * favoritesBtnClick also carries a boolean flag.
 */
package ad.renderer;

import classifieds.yalla.features.feed.AdModel;

public interface AdActionListener {
    void adClick(AdModel adModel);

    void applyJob(AdModel adModel);

    void chatBtnClick(AdModel adModel);

    void favoritesBtnClick(boolean z, AdModel adModel);

    void optionsClick(AdModel adModel);

    void sellFasterClick(AdModel adModel);

    void userIconClick(AdModel adModel);
}
