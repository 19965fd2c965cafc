/*
 * Builds RadioButtonColors for the app. Omitted colors are filled from AppTheme. A
 * DefaultRadioButtonColors is then remembered in the composition and rebuilt only when one of the
 * four colors differs from the previous call, so an unchanged call returns the same instance.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.material.RadioButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RadioButtonDefaults {
    public static final RadioButtonDefaults INSTANCE = new RadioButtonDefaults();

    private RadioButtonDefaults() {
    }

    /**
     * Bits 1, 2, 4 and 8 of `defaults` stand for the selected, unselected, disabled-selected and
     * disabled-unselected colors.
     */
    public final RadioButtonColors colors(long selectedColor, long unselectedColor, long disabledSelectedColor, long disabledUnselectedColor, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(560775346);
        if ((defaults & 1) != 0) {
            selectedColor = AppTheme.INSTANCE.getColors(composer, 6).getPrimary();
        }
        if ((defaults & 2) != 0) {
            unselectedColor = AppTheme.INSTANCE.getColors(composer, 6).getGrey().getOutline();
        }
        if ((defaults & 4) != 0) {
            disabledSelectedColor = AppTheme.INSTANCE.getColors(composer, 6).getInactive().getSelected();
        }
        if ((defaults & 8) != 0) {
            disabledUnselectedColor = AppTheme.INSTANCE.getColors(composer, 6).getInactive().getUnselected();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(560775346, changed, -1, "classifieds.yalla.design_system.design.compose.RadioButtonDefaults.colors (RadioButton.kt:47)");
        }
        // The inner replace group keeps the remembered slot in a fixed place inside the outer
        // group.
        composer.startReplaceGroup(1811590419);
        // Recreate the remembered colors when any of the colors changed
        boolean colorsChanged = ((((changed & 14) ^ 6) > 4 && composer.changed(selectedColor)) || (changed & 6) == 4) | ((((changed & 112) ^ 48) > 32 && composer.changed(unselectedColor)) || (changed & 48) == 32) | ((((changed & 896) ^ 384) > 256 && composer.changed(disabledSelectedColor)) || (changed & 384) == 256) | ((((changed & 7168) ^ 3072) > 2048 && composer.changed(disabledUnselectedColor)) || (changed & 3072) == 2048);
        Object cached = composer.rememberedValue();
        // On the first composition the remembered value is Composer.Companion.getEmpty(), so the
        // colors are always built once.
        if (colorsChanged || cached == Composer.Companion.getEmpty()) {
            cached = new DefaultRadioButtonColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor, null);
            composer.updateRememberedValue(cached);
        }
        DefaultRadioButtonColors defaultRadioButtonColors = (DefaultRadioButtonColors) cached;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return defaultRadioButtonColors;
    }
}
