/*
 * Factory that returns a fresh ToggleState, disabled, on every get, so no two callers share the
 * flag. The factory itself is a lazily created singleton reached through getInstance.
 */
package app.toggle;

import dagger.internal.Factory;

public final class ToggleStateProvider implements Factory<ToggleState> {

    public static ToggleStateProvider getInstance() {
        return SingletonHolder.Instance;
    }

    public static ToggleState createState() {
        return new ToggleState();
    }

    @Override
    public ToggleState get() {
        return createState();
    }


    private abstract static class SingletonHolder {
        static final ToggleStateProvider Instance = new ToggleStateProvider();
    }
}
