/*
 * A fetched response, closed when done, that exposes success, status message and the body as a
 * stream or a string.
 */
package net.lottie;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {
   InputStream getBody() throws IOException;

   String getBodyString();

   String getStatusMessage();

   boolean isSuccessful();
}
