/*
 * Fetches a URL and returns its response, throwing IOException on failure.
 */
package net.lottie;

import java.io.IOException;

public interface HttpFetcher {
   HttpResponse fetch(String url) throws IOException;
}
