/*
 * Resolves a full set of checkbox colors. Each argument flagged in the defaults bitmask is
 * replaced by a theme or fixed value. The resulting DefaultCheckboxColors is remembered in the
 * composition, so the same object comes back until a tracked color changes.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class CheckboxDefaults {
    public static final CheckboxDefaults INSTANCE = new CheckboxDefaults();

    private CheckboxDefaults() {
    }

    public final androidx.compose.material.CheckboxColors colors(long checkedColor, long uncheckedColor, long checkmarkColor, long disabledColor, long disabledCheckedColor, long disabledUncheckedColor, long indeterminateColor, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1962271839);
        // Each bit of defaults picks the fallback for one color: 1 checked, 2 unchecked, 4
        // checkmark, 8 disabled, 16 disabled checked, 32 disabled unchecked, 64 indeterminate. For
        // example, defaults 5 takes checked from the theme and checkmark from Color.b.g(), and
        // every other color comes from the arguments.
        long checked = (defaults & 1) != 0 ? AppTheme.a.b(composer, 6).g() : checkedColor;
        long unchecked = (defaults & 2) != 0 ? AppTheme.a.b(composer, 6).f().a() : uncheckedColor;
        long checkmark = (defaults & 4) != 0 ? Color.b.g() : checkmarkColor;
        long disabled = (defaults & 8) != 0 ? AppTheme.a.b(composer, 6).f().d() : disabledColor;
        long disabledChecked = (defaults & 16) != 0 ? AppTheme.a.b(composer, 6).f().d() : disabledCheckedColor;
        long disabledUnchecked = (defaults & 32) != 0 ? AppTheme.a.b(composer, 6).f().c() : disabledUncheckedColor;
        // The indeterminate fallback is computed from the already resolved checked color, so it
        // also follows a checked color the caller passed in.
        long indeterminate = (defaults & 64) != 0 ? Color.l(checked, ContentAlpha.a.b(composer, 6), 0.0f, 0.0f, 0.0f, 14, (Object) null) : indeterminateColor;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1962271839, changed, -1, "classifieds.yalla.design_system.design.compose.CheckboxDefaults.colors (Checkbox.kt:104)");
        }
        // Each color has a three-bit slot in changed. If the first slot reads 4, the composer
        // check is skipped (4^6 is 2, not above 4) and a rebuild is forced. The non-short-circuit
        // | makes every composer.changed call run, so each color's current value is recorded.
        composer.startReplaceGroup(1390171547);
        // The remembered colors are rebuilt only when one of the tracked inputs changed.
        boolean invalid = (((changed & 14) ^ 6) > 4 && composer.changed(checked) || (changed & 6) == 4)
                | (((changed & 112) ^ 48) > 32 && composer.changed(unchecked) || (changed & 48) == 32)
                | (((changed & 896) ^ 384) > 256 && composer.changed(checkmark) || (changed & 384) == 256)
                | (((changed & 7168) ^ 3072) > 2048 && composer.changed(disabled) || (changed & 3072) == 2048)
                | (((changed & 57344) ^ 24576) > 16384 && composer.changed(disabledChecked) || (changed & 24576) == 16384)
                | (((changed & 458752) ^ 196608) > 131072 && composer.changed(disabledUnchecked) || (changed & 196608) == 131072)
                | (((changed & 3670016) ^ 1572864) > 1048576 && composer.changed(indeterminate) || (changed & 1572864) == 1048576);
        Object obj = composer.rememberedValue();
        // This branch also runs on first composition, when nothing has been remembered yet.
        if (invalid || obj == Composer.Companion.getEmpty()) {
            obj = new DefaultCheckboxColors(checkmark, Color.l(checkmark, 0.0f, 0.0f, 0.0f, 0.0f, 14, (Object) null), checked, Color.l(unchecked, 0.2f, 0.0f, 0.0f, 0.0f, 14, (Object) null), disabled, Color.l(disabled, 0.0f, 0.0f, 0.0f, 0.0f, 14, (Object) null), indeterminate, checked, unchecked, disabledChecked, disabledUnchecked, indeterminate, null);
            composer.updateRememberedValue(obj);
        }
        DefaultCheckboxColors defaultCheckboxColors = (DefaultCheckboxColors) obj;
        // Closes the inner group opened before remember. The outer group from the method start
        // closes after tracing ends; leaving either one open unbalances the composer's groups.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return defaultCheckboxColors;
    }
}
