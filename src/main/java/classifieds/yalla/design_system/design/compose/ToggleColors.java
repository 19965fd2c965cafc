/*
 * Supplies a toggle's thumb and track colors as Compose State, chosen by its enabled and checked
 * flags.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface ToggleColors {
    State thumbColor(boolean enabled, boolean checked, Composer composer, int changed);

    State trackColor(boolean enabled, boolean checked, Composer composer, int changed);
}
