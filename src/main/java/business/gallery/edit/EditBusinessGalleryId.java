/*
 * Wraps one long gallery id as an Identifiable value, so equality, hashing and id() all rest on
 * that single number and two instances with the same id act as the same key.
 */
package business.gallery.edit;

import common.model.Identifiable;

public final class EditBusinessGalleryId implements Identifiable {
    private final long galleryId;

    public EditBusinessGalleryId(long id) {
        this.galleryId = id;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EditBusinessGalleryId)) {
            return false;
        }
        EditBusinessGalleryId that = (EditBusinessGalleryId) object;
        return galleryId == that.galleryId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together; example: id 5 hashes to 5.
        return Long.hashCode(galleryId);
    }

    @Override
    public long id() {
        return galleryId;
    }

    @Override
    public String toString() {
        // The printed label reads EditBusinessGalleryVM, not the class name, so log searches must
        // use that text.
        return "EditBusinessGalleryVM(id=" + galleryId + ")";
    }
}
