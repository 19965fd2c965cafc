/*
 * Computes a result from an input object and a callback.ClickAction.
 */
package concurrent.lock;

public interface ValueComputer {
    Object compute(Object obj, callback.ClickAction action);
}
