package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * Each color is chosen from the enabled and checked pair, while the thumb position depends on
 * neither.
 */
public interface SwitchColors {
    State borderColor(boolean enabled, boolean checked, Composer composer, int changed);

    State getThumbPosition(Composer composer, int changed);

    State thumbColor(boolean enabled, boolean checked, Composer composer, int changed);

    State trackColor(boolean enabled, boolean checked, Composer composer, int changed);
}
