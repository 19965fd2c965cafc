/*
 * Immutable event wrapping a single int, compared and hashed by that value alone.
 */
package app.events;

import classifieds.yalla.event_bus.EventTarget;

public final class IntEvent implements EventTarget {
    private final int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntEvent)) {
            return false;
        }
        return this.value == ((IntEvent) obj).value;
    }

    public int hashCode() {
        // The value itself is the hash, which matches equals comparing only value.
        return this.value;
    }

    public String toString() {
        return "IntEvent(value=" + this.value + ")";
    }
}
