/*
 * Draws the text for StringIds.ppv__call_me_back as the body of a composable lambda. invoke
 * unboxes the change mask and calls content. content either skips the group, or looks up the
 * localized string and renders it with TextKt.b, bracketing the work with trace events when
 * tracing is on. Its INSTANCE is wrapped by CallbackDialogComposables under the same key it passes
 * to traceEventStart.
 */
package classifieds.yalla.callback_presentation.ui.dialog;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import strings.StringIds;

import text.StringResources;

final class CallMeBackTextComposable implements Function2 {
    public static final CallMeBackTextComposable INSTANCE = new CallMeBackTextComposable();

    public final void content(Composer composer, int i) {
        // The body is skipped through skipToGroupEnd only when the mask's low two bits equal 2 and
        // the composer reports it may skip. With any other mask, or a composer that is not
        // skipping, the text is drawn.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(48689528, i, -1, "classifieds.yalla.callback_presentation.ui.dialog.ComposableSingletons$CallbackDialogKt.lambda-2.<anonymous> (CallbackDialog.kt:115)");
            }
            TextKt.b(StringResources.stringResource(StringIds.ppv__call_me_back, composer, 0), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
