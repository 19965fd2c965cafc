/*
 * Performs a plain GET through HttpURLConnection wrapped by Firebase Performance instrumentation,
 * then hands the connected connection to UrlConnectionResponse.
 */
package net.lottie;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionFetcher implements HttpFetcher {
   @Override
   public HttpResponse fetch(String url) throws IOException {
      HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
      connection.setRequestMethod("GET");
      connection.connect();
      return new UrlConnectionResponse(connection);
   }
}
