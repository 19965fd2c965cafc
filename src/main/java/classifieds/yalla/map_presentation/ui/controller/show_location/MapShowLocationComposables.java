/*
 * Builds one composable lambda from BackArrowIconContent when the class loads, under key
 * 869698636, and returns that same instance from every getContent call.
 */
package classifieds.yalla.map_presentation.ui.controller.show_location;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MapShowLocationComposables {
    public static final MapShowLocationComposables INSTANCE = new MapShowLocationComposables();
    private static Function2 content = ComposableLambdaKt.composableLambdaInstance(869698636, false, BackArrowIconContent.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}
