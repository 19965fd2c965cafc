/*
 * Exposes a LocalizedResources instance through its one accessor.
 */
package app.storage;

import classifieds.yalla.shared.data.storage.LocalizedResources;

public interface StorageProvider {
    LocalizedResources getStorage();
}
