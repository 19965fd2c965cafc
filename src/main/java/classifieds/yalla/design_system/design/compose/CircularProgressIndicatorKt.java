/*
 * Composable wrapper that draws a circular progress indicator through ProgressIndicatorKt.b. It
 * first builds a `dirty` mask recording, for each argument, whether it changed since the last
 * composition. If nothing changed and the composer allows it, the body is skipped. Otherwise the
 * omitted arguments are filled between startDefaults and endDefaults: the modifier, the theme
 * primary color, AppSpacing's small spacing as the stroke width, and a default stroke cap. Finally
 * it registers a lambda with the restart scope so recomposition calls back into it with the
 * resolved values.
 */
package classifieds.yalla.design_system.design.compose;

import kotlin.Unit;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.Modifier;

public abstract class CircularProgressIndicatorKt {
    /**
     * Each argument owns a 3-bit slot in `changed`/`dirty`: 0xe for the modifier, 0x70 for color,
     * 0x380 for strokeWidth and 0x1c00 for strokeCap. The `defaults` bits 1, 2, 4 and 8 mark the
     * same four arguments as omitted. Bit 0 of `changed` is set by the restart path.
     */
    public static final void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, int strokeCap, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1279173022);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted modifier gets slot value 6 without being compared, because it will be
            // replaced by Modifier.Companion.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            // An omitted color is recorded as 16 (unchanged) without a comparison, because its
            // value will be replaced by the theme color.
            dirty |= (defaults & 2) == 0 && restartComposer.changed(color) ? 32 : 16;
        }
        int strokeWidthDefault = defaults & 4;
        if (strokeWidthDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(strokeWidth) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            int strokeCapFlag;
            if ((defaults & 8) == 0 && restartComposer.changed(strokeCap)) {
                strokeCapFlag = 2048;
            } else {
                strokeCapFlag = 1024;
            }
            dirty |= strokeCapFlag;
        }
        // Skip the body when nothing changed and the composer allows skipping
        if ((dirty & 0x493) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // When the restart lambda re-enters with bit 0 set and the defaults are still valid,
            // default resolution is skipped. The arguments it passes are the values resolved in
            // the earlier pass. The slots for the defaulted color and stroke cap are cleared so
            // that they carry no same-or-different claim.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    color = AppTheme.INSTANCE.getColors(restartComposer, 6).getPrimary();
                    dirty &= ~0x70;
                }
                if (strokeWidthDefault != 0) {
                    strokeWidth = AppSpacing.INSTANCE.getSpacingSmall();
                }
                if ((defaults & 8) != 0) {
                    strokeCap = StrokeCap.a.b();
                    dirty &= ~0x1c00;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1279173022, dirty, -1, "classifieds.yalla.design_system.design.compose.CircularProgressIndicator (ProgressIndicator.kt:112)");
            }
            // dirty & 0x3fe keeps the slots for modifier, color and strokeWidth. The callee has an
            // extra 0L argument in the fourth position, so the strokeCap slot is shifted left by 3
            // into the fifth slot (0xe000).
            ProgressIndicatorKt.b(currentModifier, color, strokeWidth, 0L, strokeCap, restartComposer, dirty & 0x3fe | dirty << 3 & 0xe000, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            long finalColor = color;
            float finalStrokeWidth = strokeWidth;
            int finalStrokeCap = strokeCap;
            // The lambda captures the resolved values together with the original `changed` and
            // `defaults`, so a recomposition restarts with the same inputs.
            scope.updateScope((nextComposer, nextChanged) -> CircularProgressIndicatorImpl(finalModifier, finalColor, finalStrokeWidth,
                    finalStrokeCap, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * updatedChanged is not read. The original `changed`, with bit 0 set, is passed through
     * updateChangedFlags. The method returns Unit so it fits the lambda's two-argument function
     * shape.
     */
    private static final Unit CircularProgressIndicatorImpl(Modifier modifier, long color, float strokeWidth, int strokeCap, int changed, int defaults, Composer composer, int updatedChanged) {
        CircularProgressIndicator(modifier, color, strokeWidth, strokeCap, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
