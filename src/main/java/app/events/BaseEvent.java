/*
 * Empty abstract base that marks its subclasses as EventTarget types.
 */
package app.events;

import classifieds.yalla.event_bus.EventTarget;

public abstract class BaseEvent implements EventTarget {
}
