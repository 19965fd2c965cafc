package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite the name, this builds a CommentValidator from ResourceStorage.
 * CommentingPresenterFactory receives it through its storeProvider.
 */
public final class CommentingStoreFactory implements Factory {

    private final Provider storageProvider;

    public CommentingStoreFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static CommentingStoreFactory create(Provider storageProvider) {
        return new CommentingStoreFactory(storageProvider);
    }

    public static CommentValidator provideStore(ResourceStorage storage) {
        CommentValidator instance = new CommentValidator(storage);
        return instance;
    }

    @Override
    public CommentValidator get() {
        // storageProvider must yield ResourceStorage.
        return provideStore((ResourceStorage) storageProvider.get());
    }

}
