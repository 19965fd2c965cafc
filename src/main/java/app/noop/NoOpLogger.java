/*
 * Satisfies both Logger and FlipperLinkHandler with methods that ignore their input, discarding
 * every message and link.
 */
package app.noop;

import app.devtools.FlipperLinkHandler;
import logging.Logger;

public final class NoOpLogger implements Logger, FlipperLinkHandler {

    @Override
    public void log(String message) {

    }

    @Override
    public void handleDeepLink(String url) {

    }
}
