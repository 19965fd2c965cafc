package ui.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.k1_2;

/**
 * Resolves container and content colors from the enabled and focused state.
 */
public interface IconButtonColors2 {
    k1_2 containerColor(boolean enabled, boolean focused, Composer composer, int changed);

    k1_2 contentColor(boolean enabled, boolean focused, Composer composer, int changed);
}
