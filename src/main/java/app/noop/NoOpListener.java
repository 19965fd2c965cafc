/*
 * Implements Listener without adding any members, so it carries only what Listener itself defines.
 */
package app.noop;

import listener.Listener;

public final class NoOpListener implements Listener {
}
