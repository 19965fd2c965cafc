package classifieds.yalla.features.ad.postingv2.image;

import classifieds.yalla.shared.data.storage.ResourceStorage;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Builds an AttachImageDialogTitleHelper from the stored ResourceStorage provider. Nothing is
 * cached here, so each get() call returns a new helper.
 */
public final class AttachImageDialogTitleHelper_Factory implements c_2 {
    private final f_2 resStorageProvider;

    public AttachImageDialogTitleHelper_Factory(f_2 provider2) {
        this.resStorageProvider = provider2;
    }

    /**
     * Overload taking a javax.inject Provider, which goes through g_2.a before it is stored.
     */
    public static AttachImageDialogTitleHelper_Factory create(Provider<ResourceStorage> provider) {
        return new AttachImageDialogTitleHelper_Factory(g_2.a(provider));
    }

    public static AttachImageDialogTitleHelper newInstance(ResourceStorage resourceStorage) {
        return new AttachImageDialogTitleHelper(resourceStorage);
    }

    public static AttachImageDialogTitleHelper_Factory create(f_2 provider2) {
        return new AttachImageDialogTitleHelper_Factory(provider2);
    }

    @Override
    public AttachImageDialogTitleHelper get() {
        return newInstance((ResourceStorage) this.resStorageProvider.get());
    }
}
