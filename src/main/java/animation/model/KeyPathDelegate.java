package animation.model;

import java.util.List;

/**
 * Hooks for attaching value callbacks and resolving key paths.
 */
public interface KeyPathDelegate {
    void addValueCallback(Object obj, value.ValueCallback2 valueCallback);

    void resolveKeyPath(KeyPath keyPath, int i, List list, KeyPath keyPath2);
}
