package app.noop;

import logging.Logger;

public final class NoOpLogger implements Logger {

    /**
     * Discards every message, including null, and never throws.
     */
    @Override
    public void log(String message) {

    }
}
