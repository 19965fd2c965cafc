package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Despite the name, this builds a CommentValidator from LocalizedResources.
 * CommentingPresenterFactory receives it through its storeProvider.
 */
public final class CommentingStoreFactory implements c_2 {

    private final f_2 storageProvider;

    public CommentingStoreFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static CommentingStoreFactory create(f_2 storageProvider) {
        return new CommentingStoreFactory(storageProvider);
    }

    public static CommentValidator provideStore(LocalizedResources storage) {
        CommentValidator instance = new CommentValidator(storage);
        return instance;
    }

    @Override
    public CommentValidator get() {
        // storageProvider must yield LocalizedResources.
        return provideStore((LocalizedResources) storageProvider.get());
    }

}
