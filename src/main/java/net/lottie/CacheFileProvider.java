/*
 * Supplies the directory where cached files are kept.
 */
package net.lottie;

import java.io.File;

public interface CacheFileProvider {
   File getCacheDirectory();
}
