/*
 * Supplies the options-menu icon content as a Function2 that Compose can call. invoke unboxes the
 * Composer and the Number flags, hands them to Content, then returns Unit. Content skips its body
 * when allowed. While tracing is on, it brackets its work with trace events under key 510892144,
 * the same key MyAdBottomBlockSingletons uses. It passes the ic_options_menu_white painter and the
 * theme icon-palette tint to IconKt.a.
 */
package ads_presentation.widget;

import app.compose.resources.PainterResources;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

final class OptionsIconContent implements Function2 {
    public static final OptionsIconContent INSTANCE = new OptionsIconContent();

    public final void Content(Composer composer, int i) {
        // When the low two bits of i are 2 and composer.getSkipping() holds, only composer.skipToGroupEnd() runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // ComposerKt.Q and ComposerKt.P are guarded by the same ComposerKt.isTraceInProgress() check and must stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(510892144, i, -1, "classifieds.yalla.ads_presentation.widget.ComposableSingletons$MyAdBottomBlockKt.lambda-1.<anonymous> (MyAdBottomBlock.kt:71)");
        }
        IconKt.a(PainterResources.painterResource(DrawableIds.ic_options_menu_white, composer, 0), null, null, AppTheme.INSTANCE.getColors(composer, AppTheme.stableFlags).getIconPalette().getTint(), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException here.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
