package app.image;

import cachekey.Options;
import cachekey.ResourceDecoder;

import engine.ModalBlock;

import java.io.File;

/**
 * The Object overloads cast to File without a check, so any other source type throws
 * ClassCastException.
 */
public class FileResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object obj, Options options) {
        return handles((File) obj, options);
    }

    @Override
    public ModalBlock decode(Object obj, int width, int height, Options options) {
        return createFetcher((File) obj, width, height, options);
    }

    // Every file source is accepted
    public boolean handles(File source, Options options) {
        return true;
    }

    public ModalBlock createFetcher(File data, int width, int height, Options options) {
        // Width, height and options are ignored; the fetcher only wraps the file.
        return new FileFetcher(data);
    }
}
