/*
 * Wraps a File unchanged as a ResourceWrapper resource.
 */
package app.image;

import java.io.File;

import app.resource.ResourceWrapper;

public class FileFetcher extends ResourceWrapper {
    public FileFetcher(File file) {
        super(file);
    }
}
