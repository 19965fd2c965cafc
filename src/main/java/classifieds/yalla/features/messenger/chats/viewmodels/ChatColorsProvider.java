package classifieds.yalla.features.messenger.chats.viewmodels;

import classifieds.yalla.app.DisplayInfo;

public final class ChatColorsProvider {
    /**
     * No copy is made here. The array comes straight from DisplayInfo.INSTANCE.accentColors().
     */
    public final int[] getColors() {
        return DisplayInfo.INSTANCE.accentColors();
    }
}
