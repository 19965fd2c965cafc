/*
 * Supplies an icon button's container and content colors as Compose State, chosen by whether the
 * button is enabled and focused.
 */
package ui.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface IconButtonColors2 {
    State containerColor(boolean enabled, boolean focused, Composer composer, int changed);

    State contentColor(boolean enabled, boolean focused, Composer composer, int changed);
}
