/*
 * Resolver that takes a value storage from storageManager when it is constructed.
 */
package sam.resolver

import concurrent.lock.DescriptorStorage

class SamResolverImpl(
    storageManager: DescriptorStorage,
    private val samWithReceiverResolvers: Iterable<*>
) : SamResolver {
        private val cache = storageManager.getValueStorage()
}
