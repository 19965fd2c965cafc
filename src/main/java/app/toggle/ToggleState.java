/*
 * Mutable holder for one boolean flag. It is false until setEnabled changes it.
 */
package app.toggle;

public final class ToggleState {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
