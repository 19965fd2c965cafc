/*
 * Declares two composable lookups returning a State: one from enabled and error flags, one from
 * enabled alone.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface StateFactory {
    State stateFor(final boolean enabled, final boolean isError, final Composer composer, final int changed);

    State stateForEnabled(final boolean enabled, final Composer composer, final int changed);
}
