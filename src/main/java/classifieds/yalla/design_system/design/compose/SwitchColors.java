package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k1_2;

/**
 * Each color is chosen from the enabled and checked pair, while the thumb position depends on
 * neither.
 */
public interface SwitchColors {
    k1_2 borderColor(boolean enabled, boolean checked, j_2 composer, int changed);

    k1_2 getThumbPosition(j_2 composer, int changed);

    k1_2 thumbColor(boolean enabled, boolean checked, j_2 composer, int changed);

    k1_2 trackColor(boolean enabled, boolean checked, j_2 composer, int changed);
}
