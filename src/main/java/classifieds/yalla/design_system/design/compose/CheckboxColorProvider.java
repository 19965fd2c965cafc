/*
 * Supplies checkbox box and checkmark colors as Compose State, picked from the enabled and
 * selected flags and, for the checkmark, the checked flag.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface CheckboxColorProvider {
    State boxColor(boolean enabled, boolean selected, Composer composer, int changed);

    State checkmarkColor(boolean enabled, boolean selected, boolean checked, Composer composer, int changed);
}
