/*
 * Stateless static facade in which every method forwards its arguments unchanged to a static
 * method and returns its result. Arguments of type AssertionError, File, Socket, InputStream and
 * OutputStream go to L_2, while the no-argument call and the ones taking a W_2 or Y_2 go to M_2.
 * Checked exceptions from those calls pass straight through.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class K_2 {
    public static final boolean e(AssertionError assertionError) {
        return L_2.c(assertionError);
    }

    /**
     * f and a both take a File and return W_2 but forward to different L_2 methods, d and b, so
     * they are not interchangeable.
     */
    public static final W_2 f(File file) throws FileNotFoundException {
        return L_2.d(file);
    }

    public static final Y_2 m(Socket socket) throws IOException {
        return L_2.k(socket);
    }

    public static final Y_2 l(InputStream inputStream) {
        return L_2.j(inputStream);
    }

    public static final g_2 d(Y_2 source) {
        return M_2.c(source);
    }

    /**
     * append, mask and marker are passed through as given.
     */
    public static W_2 j(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return L_2.h(file, append, mask, marker);
    }

    public static final W_2 a(File file) throws FileNotFoundException {
        return L_2.b(file);
    }

    public static final W_2 h(OutputStream outputStream) {
        return L_2.f(outputStream);
    }

    public static final W_2 g(File file, boolean append) throws FileNotFoundException {
        return L_2.e(file, append);
    }

    public static final W_2 i(Socket socket) throws IOException {
        return L_2.g(socket);
    }

    public static final W_2 b() {
        return M_2.a();
    }

    public static final f_2 c(W_2 sink) {
        return M_2.b(sink);
    }

    public static final Y_2 k(File file) {
        return L_2.i(file);
    }
}
