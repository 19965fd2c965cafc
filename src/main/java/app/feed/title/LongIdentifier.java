/*
 * Identifiable that wraps a fixed long and returns it unchanged from id.
 */
package app.feed.title;

import common.model.Identifiable;

public final class LongIdentifier implements Identifiable {
    private final long value;

    public LongIdentifier(long value) {
        this.value = value;
    }

    @Override
    public long id() {
        return value;
    }
}
