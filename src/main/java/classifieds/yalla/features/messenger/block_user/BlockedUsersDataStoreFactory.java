package classifieds.yalla.features.messenger.block_user;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Each get() yields a new BlockedUsersDataStore, built from whatever Context the provider returns
 * at that moment.
 */
public final class BlockedUsersDataStoreFactory implements c_2<BlockedUsersDataStore> {

    private final f_2<Context> contextProvider;

    public BlockedUsersDataStoreFactory(f_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BlockedUsersDataStoreFactory create(f_2<Context> contextProvider) {
        return new BlockedUsersDataStoreFactory(contextProvider);
    }

    public static BlockedUsersDataStore provideBlockedUsersDataStore(Context context) {
        return new BlockedUsersDataStore(context);
    }

    @Override
    public BlockedUsersDataStore get() {
        return provideBlockedUsersDataStore(contextProvider.get());
    }
}
