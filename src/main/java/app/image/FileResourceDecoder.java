/*
 * Decoder that accepts any File and turns it into a FileFetcher resource. The Object-typed
 * interface methods cast their input to File and delegate to the typed overloads, which ignore
 * width, height and options.
 */
package app.image;

import cachekey.Options;
import cachekey.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object obj, Options options) {
        return handles((File) obj, options);
    }

    @Override
    public Resource decode(Object obj, int width, int height, Options options) {
        return createFetcher((File) obj, width, height, options);
    }

    // Every file source is accepted
    public boolean handles(File source, Options options) {
        return true;
    }

    public Resource createFetcher(File data, int width, int height, Options options) {
        return new FileFetcher(data);
    }
}
