/*
 * Callback with no arguments and no result, invoked through run.
 */
package util.functional;

public interface Action {
    void run();
}
