package classifieds.yalla.map_presentation.ui.controller.show_location;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kc.p_2;

public final class MapShowLocationComposables {
    public static final MapShowLocationComposables INSTANCE = new MapShowLocationComposables();
    /**
     * Built once when the class loads. The key 869698636 must match the one BackArrowIconContent
     * traces with.
     */
    private static p_2 content = ComposableLambdaKt.c(869698636, false, BackArrowIconContent.INSTANCE);

    public final p_2 getContent() {
        return content;
    }
}
