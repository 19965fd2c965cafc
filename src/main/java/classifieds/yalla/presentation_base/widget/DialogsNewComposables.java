/*
 * Creates one composable lambda from CloseIconContent when the class loads, keyed 1244100187, and
 * returns that instance from every getContent call.
 */
package classifieds.yalla.presentation_base.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DialogsNewComposables {
    public static final DialogsNewComposables INSTANCE = new DialogsNewComposables();
    private static Function2 content = ComposableLambdaKt.composableLambdaInstance(1244100187, false, CloseIconContent.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}
