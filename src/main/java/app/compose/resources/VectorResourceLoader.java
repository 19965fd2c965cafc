/*
 * Builds a vector image entry from an XML resource parser: it creates a root from the parser, its
 * attributes, resources and theme, walks the parser to the end, and wraps the finished result with
 * the given int.
 */
package app.compose.resources;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.compose.ui.res.ImageVectorCache;

public abstract class VectorResourceLoader {
  public static final ImageVectorCache.ImageVectorEntry loadVector(
      Resources.Theme theme, 
      Resources res, 
      XmlResourceParser parser, 
      int i
  ) {
    try {
      AttributeSet attrs = Xml.asAttributeSet(parser);
      G.a_2 xmlParser = new G.a_2(parser, 0, 2, null);
      androidx.compose.ui.graphics.vector.c_2.a_2 root = G.c_2.a(
        xmlParser, res, theme, attrs
      );
      int depth = 0;

      // Each step takes the depth returned by the previous one, so the value threads through the
      // whole walk.
      while (!G.c_2.d(parser)) {
        depth = G.c_2.g(
          xmlParser, res, attrs, theme, root, depth
        );
        parser.next();
      }
      return new ImageVectorCache.ImageVectorEntry(root.f(), i);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
