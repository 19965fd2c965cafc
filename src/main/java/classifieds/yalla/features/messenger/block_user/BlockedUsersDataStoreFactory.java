/*
 * Dagger factory that builds a BlockedUsersDataStore from an Android Context: get() fetches the
 * Context from its provider and constructs a new store on every call.
 */
package classifieds.yalla.features.messenger.block_user;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BlockedUsersDataStoreFactory implements Factory<BlockedUsersDataStore> {

    private final Provider<Context> contextProvider;

    public BlockedUsersDataStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BlockedUsersDataStoreFactory create(Provider<Context> contextProvider) {
        return new BlockedUsersDataStoreFactory(contextProvider);
    }

    /**
     * Creates the store directly from a Context the caller already holds, with no null check.
     */
    public static BlockedUsersDataStore provideBlockedUsersDataStore(Context context) {
        return new BlockedUsersDataStore(context);
    }

    @Override
    public BlockedUsersDataStore get() {
        return provideBlockedUsersDataStore(contextProvider.get());
    }
}
