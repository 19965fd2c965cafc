/*
 * Draws horizontal dividers in Compose using theme-based defaults. Divider resolves its modifier,
 * color, thickness and start indent and passes them to the material DividerKt.a. ThickDivider and
 * ThinDivider only pick a different default thickness, then call Divider with every value
 * explicit. All three follow the same restartable pattern: open a restart group, build a dirty
 * mask from the caller's changed flags and Composer.changed, skip when nothing changed, otherwise
 * resolve defaults inside a defaults group and emit. On exit each one registers a lambda with the
 * restart scope so Compose can re-run it with the values already resolved.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class DividerKt2 {
    /**
     * In changed, bit 0 is the force flag set on restarts, and each parameter has a 3-bit group:
     * modifier at bits 1-3, color 4-6, thickness 7-9 and start indent 10-12. In defaults, the
     * values 1, 2, 4 and 8 mark modifier, color, thickness and start indent as omitted by the
     * caller.
     */
    public static final void Divider(Modifier modifier, long color, float thickness, float startIndent, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        // The key is a fixed number for this function only. startRestartGroup must be matched by
        // endRestartGroup below on every path, including the skip path.
        Composer restartComposer = composer.startRestartGroup(-1222403631);
        // Compose change tracking: each parameter owns a bit group in "dirty"
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        // An omitted modifier gets both group bits (6), so it is never compared. Its real value is
        // chosen later inside the defaults group.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 48) == 0) {
            // A defaulted color is recorded as 16 (same) without calling changed, because the
            // value passed in is not the one that will be drawn. Otherwise 32 marks a difference.
            dirty |= (defaults & 2) == 0 && restartComposer.changed(color) ? 32 : 16;
        }
        int thicknessDefault = defaults & 4;
        // An omitted thickness, like an omitted start indent below, gets both of its group bits
        // (384 or 3072), the same way as the modifier.
        if (thicknessDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(thickness) ? 256 : 128;
        }
        int startIndentDefault = defaults & 8;
        if (startIndentDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(startIndent) ? 2048 : 1024;
        }
        // Mask 1171 takes bit 0 plus the low bit of each group, and 1170 means no force flag with
        // every group same or static. Example: dirty 2|16|128|1024 equals 1170 and skips. If the
        // modifier reported 4 instead, the masked value is 1168 and the divider is drawn again.
        // The composer must also allow skipping.
        if ((dirty & 1171) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a restart (bit 0 set) with valid defaults, the defaults group is skipped. The
            // parameters already hold the resolved values captured by the restart lambda, so
            // nothing is recomputed.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    // -113 clears bits 4 to 6, which resets the color group to unknown because the
                    // color came from the theme rather than the caller.
                    dirty &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // The default color is the theme's divider color, read through the current
                    // composer.
                    color = AppTheme.INSTANCE.getColors(restartComposer, 6).getDivider().getDividerColor();
                    dirty &= -113;
                }
                if (thicknessDefault != 0) {
                    // Divider uses the same Spacing.getDivider value for both its default
                    // thickness and its default start indent.
                    thickness = Spacing.INSTANCE.getDivider();
                }
                if (startIndentDefault != 0) {
                    startIndent = Spacing.INSTANCE.getDivider();
                }
            }
            // endDefaults closes the group opened by startDefaults on both branches above.
            restartComposer.endDefaults();
            // Trace events are emitted only while a trace is active, tagged with this function's
            // group key and the dirty mask.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1222403631, dirty, -1, "classifieds.yalla.design_system.design.compose.Divider (Divider.kt:18)");
            }
            // 8190 keeps bits 1 to 12, the four parameter groups, and drops the force bit.
            // Defaults is 0 because every value is explicit by now.
            DividerKt.a(currentModifier, color, thickness, startIndent, restartComposer, dirty & 8190, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means no restart lambda is registered for this call.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The captured values are the resolved ones, so a restart reuses them instead of
            // computing defaults again.
            final Modifier scopeModifier = currentModifier;
            final long scopeColor = color;
            final float scopeThickness = thickness;
            final float scopeStartIndent = startIndent;
            scope.updateScope((nextComposer, nextChanged) -> DividerRecompose(scopeModifier, scopeColor, scopeThickness, scopeStartIndent, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    private static final kotlin.Unit DividerRecompose(Modifier modifier, long color, float thickness, float startIndent, int changed, int defaults, Composer composer, int ignoredChanged) {
        // Sets bit 0 so the restarted call takes the skipToGroupEnd path in its defaults group. It
        // then re-enters Divider with the original defaults mask and returns Unit as the lambda's
        // result.
        Divider(modifier, color, thickness, startIndent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The flag handling matches Divider exactly; only the default thickness differs.
     */
    public static final void ThickDivider(Modifier modifier, long color, float thickness, float startIndent, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1751741326);
        // Compose change tracking: each parameter owns a bit group in "dirty"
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
        if ((changed & 48) == 0) {
            dirty |= (defaults & 2) == 0 && restartComposer.changed(color) ? 32 : 16;
        }
        int thicknessDefault = defaults & 4;
        if (thicknessDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(thickness) ? 256 : 128;
        }
        int startIndentDefault = defaults & 8;
        if (startIndentDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(startIndent) ? 2048 : 1024;
        }
        if ((dirty & 1171) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    color = AppTheme.INSTANCE.getColors(restartComposer, 6).getDivider().getDividerColor();
                    dirty &= -113;
                }
                if (thicknessDefault != 0) {
                    // The default thickness is Spacing.getThick, while the default start indent
                    // stays at Spacing.getDivider.
                    thickness = Spacing.INSTANCE.getThick();
                }
                if (startIndentDefault != 0) {
                    startIndent = Spacing.INSTANCE.getDivider();
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1751741326, dirty, -1, "classifieds.yalla.design_system.design.compose.ThickDivider (Divider.kt:48)");
            }
            // Calls this file's Divider, which opens its own restart group and, with defaults 0,
            // never resolves defaults itself.
            Divider(currentModifier, color, thickness, startIndent, restartComposer, dirty & 8190, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = currentModifier;
            final long scopeColor = color;
            final float scopeThickness = thickness;
            final float scopeStartIndent = startIndent;
            scope.updateScope((nextComposer, nextChanged) -> ThickDividerRecompose(scopeModifier, scopeColor, scopeThickness, scopeStartIndent, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    private static final kotlin.Unit ThickDividerRecompose(Modifier modifier, long color, float thickness, float startIndent, int changed, int defaults, Composer composer, int ignoredChanged) {
        // Re-enters ThickDivider with the force bit set and the captured resolved values.
        ThickDivider(modifier, color, thickness, startIndent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The same as ThickDivider except for the thickness default.
     */
    public static final void ThinDivider(Modifier modifier, long color, float thickness, float startIndent, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1664912118);
        // Compose change tracking: each parameter owns a bit group in "dirty"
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
        if ((changed & 48) == 0) {
            dirty |= (defaults & 2) == 0 && restartComposer.changed(color) ? 32 : 16;
        }
        int thicknessDefault = defaults & 4;
        if (thicknessDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(thickness) ? 256 : 128;
        }
        int startIndentDefault = defaults & 8;
        if (startIndentDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(startIndent) ? 2048 : 1024;
        }
        if ((dirty & 1171) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    color = AppTheme.INSTANCE.getColors(restartComposer, 6).getDivider().getDividerColor();
                    dirty &= -113;
                }
                if (thicknessDefault != 0) {
                    // The default thickness comes from Spacing.getThin.
                    thickness = Spacing.INSTANCE.getThin();
                }
                if (startIndentDefault != 0) {
                    startIndent = Spacing.INSTANCE.getDivider();
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1664912118, dirty, -1, "classifieds.yalla.design_system.design.compose.ThinDivider (Divider.kt:33)");
            }
            // Delegates to Divider with the dirty mask stripped of its force bit, so Divider can
            // still skip on its own flags.
            Divider(currentModifier, color, thickness, startIndent, restartComposer, dirty & 8190, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = currentModifier;
            final long scopeColor = color;
            final float scopeThickness = thickness;
            final float scopeStartIndent = startIndent;
            scope.updateScope((nextComposer, nextChanged) -> ThinDividerRecompose(scopeModifier, scopeColor, scopeThickness, scopeStartIndent, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    private static final kotlin.Unit ThinDividerRecompose(Modifier modifier, long color, float thickness, float startIndent, int changed, int defaults, Composer composer, int ignoredChanged) {
        // Re-enters ThinDivider with the force bit set and the captured resolved values.
        ThinDivider(modifier, color, thickness, startIndent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
