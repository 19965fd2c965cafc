/*
 * Supplies CommentValidator instances for injection: the constructor or create stores one untyped
 * provider, and each get() reads it, casts the value and passes it to provideCommentValidator, so
 * every call builds a new validator and nothing is cached.
 */
package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This builds a CommentValidator from ResourceStorage.
 * CommentingPresenterFactory receives it through its storeProvider.
 */
public final class CommentValidatorFactory implements Factory {

    /**
     * Untyped, so a wrong binding compiles and fails only at the cast in get().
     */
    private final Provider storageProvider;

    public CommentValidatorFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static CommentValidatorFactory create(Provider storageProvider) {
        return new CommentValidatorFactory(storageProvider);
    }

    public static CommentValidator provideCommentValidator(ResourceStorage storage) {
        return new CommentValidator(storage);
    }

    @Override
    public CommentValidator get() {
        // storageProvider must yield ResourceStorage.
        return provideCommentValidator((ResourceStorage) storageProvider.get());
    }

}
