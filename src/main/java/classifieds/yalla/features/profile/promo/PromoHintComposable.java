/*
 * Renders the promo code hint as a Compose text element: a localized hint string, drawn in the
 * secondary text color, with the theme's text style given a TextAlign value. The class is a
 * Function2 singleton, so the composable lambda can call it with untyped arguments, which invoke
 * adapts before handing them to render.
 */
package classifieds.yalla.features.profile.promo;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import app.compose.resources.ColorResourcesKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.resources2.ColorIds;

import resources.StringResources;

import strings.StringIds;

final class PromoHintComposable implements Function2 {

    public static final PromoHintComposable instance = new PromoHintComposable();

    public final void render(Composer composer, int i) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if (((i & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are paired on the same condition; the skip path above returns before
        // either call is made.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2059501730, i, -1, "classifieds.yalla.features.profile.promo.ComposableSingletons$PromoCodesControllerKt.lambda-1.<anonymous> (PromoCodesController.kt:152)");
        }
        Modifier modifier = SizeKt.h(Modifier.Companion, 0.0F, 1, null);
        String text = StringResources.stringResource(StringIds.promo_code_hint, composer, 0);
        // Builds the text style from the theme's current style, with the alignment taken from
        // TextAlign.
        TextStyle textStyle = TextStyle.c(MaterialTheme.INSTANCE.c(composer, MaterialTheme.$stable).j(), 0L, 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, TextAlign.Companion.a(), 0, 0L, null, null, null, 0, 0, null,
                16744447, null);
        // Draws the hint text with the modifier built above, the color looked up from the
        // secondary text color resource and the style from the previous step.
        TextKt.b(text, modifier, ColorResourcesKt.colorResource(ColorIds.secondary_text, composer, 0), 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // The first argument must be a Composer and the second a Number whose int value carries
        // the change flags tested at the top of render; Unit is returned because the Kotlin
        // function type needs a result.
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
