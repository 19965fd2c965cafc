/*
 * Composable wrapper around the material RadioButton. It records per-argument changes in `dirty`
 * so the body can be skipped when nothing changed. It fills the omitted arguments:
 * Modifier.Companion, enabled = true, colors from RadioButtonDefaults, and a remembered
 * MutableInteractionSource. It then reorders the arguments and their change slots for
 * RadioButtonKt.RadioButton, and registers a restart lambda holding the resolved values.
 */
package classifieds.yalla.design_system.design.compose;

import kotlin.Unit;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.RadioButtonColors;
import androidx.compose.material.RadioButtonKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public abstract class RadioButtonKt2 {
    /**
     * The `defaults` bits 1, 2, 4, 8, 16 and 32 stand for modifier, selected, onClick, enabled,
     * colors and interactionSource. For selected and onClick, the bit only fills the change slot:
     * no default value is put in their place.
     */
    public static final void RadioButton(Modifier modifier, boolean selected, Function0 onClick, boolean enabled, RadioButtonColors colors, MutableInteractionSource interactionSource, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1933811888);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(selected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            // onClick is compared with changedInstance, so a new lambda instance counts as a
            // change even if it does the same thing.
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        RadioButtonColors currentColors = colors;
        if ((changed & 0x6000) == 0) {
            int colorsFlag;
            if ((defaults & 16) == 0 && restartComposer.changed(colors)) {
                colorsFlag = 16384;
            } else {
                colorsFlag = 8192;
            }
            dirty |= colorsFlag;
        }
        int interactionSourceDefault = defaults & 32;
        MutableInteractionSource currentInteractionSource = interactionSource;
        if (interactionSourceDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= restartComposer.changed(interactionSource) ? 131072 : 65536;
        }
        // Skip the body when nothing changed and the composer allows skipping
        if ((74899 & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // On a restart with valid defaults, only the colors slot is cleared when colors
                // was defaulted. The remembered interaction source keeps its slot.
                dirty = (defaults & 16) != 0 ? dirty & ~0xe000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 16) != 0) {
                    // 15 marks all four colors as defaulted. 24576 (0x6000) puts value 6 in the
                    // slot after the four color slots.
                    currentColors = RadioButtonDefaults.INSTANCE.colors(0L, 0L, 0L, 0L, restartComposer, 24576, 15);
                    dirty &= ~0xe000;
                }
                // When the caller supplies its own source, the else branch uses it and this
                // remember group is not entered.
                if (interactionSourceDefault != 0) {
                    // j_2.a() is called only when the cached value equals Composer.Companion.getEmpty(). An
                    // existing cached source is not rebuilt.
                    restartComposer.startReplaceGroup(-541594871);
                    Object cached = restartComposer.rememberedValue();
                    if (cached == Composer.Companion.getEmpty()) {
                        cached = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
                        restartComposer.updateRememberedValue(cached);
                    }
                    currentInteractionSource = (MutableInteractionSource) cached;
                    restartComposer.endReplaceGroup();
                } else {
                    currentInteractionSource = interactionSource;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1933811888, dirty, -1, "classifieds.yalla.design_system.design.compose.RadioButton (RadioButton.kt:72)");
            }
            // The callee's order is selected, onClick, modifier, enabled, interactionSource,
            // colors. Shifting right by 3 moves the selected and onClick slots down one place
            // (0x7e) and the interactionSource slot to 0xe000. dirty << 6 moves the modifier slot
            // to 0x380. enabled stays at 0x1c00. dirty << 3 moves colors to 0x70000.
            int shifted = dirty >> 3;
            RadioButtonKt.RadioButton(selected, onClick, currentModifier, enabled, currentInteractionSource, currentColors, restartComposer,
                    shifted & 0xe000 | (shifted & 0x7e | dirty << 6 & 0x380 | dirty & 0x1c00) | dirty << 3 & 0x70000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            boolean finalEnabled = enabled;
            RadioButtonColors finalColors = currentColors;
            MutableInteractionSource finalInteractionSource = currentInteractionSource;
            // selected and onClick are captured as passed. The other four are captured after
            // default resolution, so a restart reuses the same colors and interaction source.
            scope.updateScope((nextComposer, nextChanged) -> RadioButtonImpl(finalModifier, selected, onClick, finalEnabled, finalColors,
                    finalInteractionSource, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * updatedChanged is ignored. The original `changed`, with bit 0 set, tells RadioButton this
     * call is a restart.
     */
    private static final Unit RadioButtonImpl(Modifier modifier, boolean selected, Function0 onClick, boolean enabled, RadioButtonColors colors, MutableInteractionSource interactionSource, int changed, int defaults, Composer composer, int updatedChanged) {
        RadioButton(modifier, selected, onClick, enabled, colors, interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
