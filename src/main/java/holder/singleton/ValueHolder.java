/*
 * Mutable holder for one ExperimentsSource; getValue returns null until setValue is called.
 */
package holder.singleton;

import app.experiments.ExperimentsSource;

public final class ValueHolder {
    private ExperimentsSource value;

    public final ExperimentsSource getValue() {
        return this.value;
    }

    public final void setValue(ExperimentsSource experimentsSource) {
        this.value = experimentsSource;
    }
}
