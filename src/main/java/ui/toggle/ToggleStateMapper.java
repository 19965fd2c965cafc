/*
 * Maps a boolean to ToggleableState On or Off and never returns Indeterminate.
 */
package ui.toggle;

import androidx.compose.ui.state.ToggleableState;

public abstract class ToggleStateMapper {
    public static final ToggleableState toToggleState(boolean predicate) {
        return predicate ? ToggleableState.On : ToggleableState.Off;
    }
}
