/*
 * Implements the Compose Canvas interface so that almost every drawing, clipping and transform
 * call throws UnsupportedOperationException, and code that draws on it fails at its first such
 * call. Of the twenty-two overrides, twenty throw at once and never read their arguments. The
 * other two, q and u, do not throw themselves; they forward this canvas and their arguments to
 * static helpers in q0_2. The class holds no state.
 */
package canvas;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.q0_2;
import androidx.compose.ui.graphics.Canvas;

import java.util.List;

import ui.geometry.Rect;

/**
 * With no fields, any number of callers can share one instance wherever a Canvas is needed, as
 * long as they avoid the throwing methods.
 */
public final class UnsupportedCanvas implements Canvas {
    @Override
    public void a(float x, float y) {
        // Throwing rather than doing nothing makes a stray call show up at once instead of
        // silently drawing nothing.
        throw new UnsupportedOperationException();
    }

    @Override
    public void b(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void c(Path path, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void d(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void e(float left, float top, float right, float bottom, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void f(int pointMode, List points, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void g(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void h(ImageBitmap image, long offset, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void i(Rect bounds, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void j() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void k(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void l() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m(long start, long end, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void n(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void o() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void p() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void q(Rect rect, int clipOp) {
        // Unlike its neighbours, this override does not throw itself; it passes this canvas, the
        // rect and clipOp to q0_2.a, so what happens depends on that helper.
        q0_2.a(this, rect, clipOp);
    }

    @Override
    public void r(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void s(Path path, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void t(long center, float radius, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void u(Rect rect, Paint paint) {
        // Like q, this forwards this canvas with rect and paint to q0_2.b instead of throwing
        // directly.
        q0_2.b(this, rect, paint);
    }

    @Override
    public void v(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint paint) {
        // As in every other throwing override, none of the coordinates, radii or paint are read.
        throw new UnsupportedOperationException();
    }
}
