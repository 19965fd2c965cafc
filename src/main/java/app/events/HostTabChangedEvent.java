/*
 * Immutable event carrying the ids of the tab left and the tab entered, with value equality over
 * both ids.
 */
package app.events;

import classifieds.yalla.event_bus.EventTarget;

public final class HostTabChangedEvent implements EventTarget {
    private final int fromId;
    private final int toId;

    public HostTabChangedEvent(int fromId, int toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    /**
     * True only when the tab left has id 3.
     */
    public final boolean isFromThirdTab() {
        return this.fromId == 3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostTabChangedEvent)) {
            return false;
        }
        HostTabChangedEvent hostTabChangedEvent = (HostTabChangedEvent) obj;
        if (this.fromId != hostTabChangedEvent.fromId) {
            return false;
        }
        return this.toId == hostTabChangedEvent.toId;
    }

    public int hashCode() {
        // Direction matters: fromId 1 and toId 2 give 31 + 2 = 33, while the swapped pair gives 62
        // + 1 = 63.
        return (this.fromId * 31) + this.toId;
    }

    public String toString() {
        return "HostTabChangedEvent(fromId=" + this.fromId + ", toId=" + this.toId + ")";
    }
}
