package classifieds.yalla.features.ad.grid;

import javax.inject.Inject;

import classifieds.yalla.app.DisplayInfo;

/**
 * Grid settings shared by the ad lists, so every ad grid shows the same number of columns.
 */
public class AdsGridConfig {

    @Inject
    public AdsGridConfig() {
    }

    /**
     * The column count picked for this screen.
     */
    public int getSpanCount() {
        return DisplayInfo.INSTANCE.spanCount();
    }
}
