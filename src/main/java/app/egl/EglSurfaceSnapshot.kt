/*
 * Reads the pixels of its own EGL surface back from GL and compresses them into an image stream.
 * writeFrameTo first checks that this surface and its context are current. It then takes the size
 * from the cache or from an EGL query, reads RGBA bytes into a direct buffer and copies them into
 * a Bitmap for compression.
 */
package app.egl

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import app.gl.egl.EglCore
import app.gl.egl.EglCore2
import app.gl.egl.GlUtils
import app.gl.handle.EglConstants
import app.gl.handle.EglContextHandle
import app.gl.handle.EglSurfaceHandle
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class EglSurfaceSnapshot(eglCore: EglCore, eglSurface: EglSurfaceHandle) :
        EglSurfaceBase(eglCore, eglSurface) {

    fun writeFrameTo(os: ByteArrayOutputStream, format: Bitmap.CompressFormat) {
        val core: EglCore2 = this.core
        // glReadPixels reads from whatever surface is current, so a mismatch fails here instead of
        // capturing a different surface.
        val shouldReadFrame = core.eglContext == EglContextHandle(EGL14.eglGetCurrentContext()) &&
                eglSurface == EglSurfaceHandle(
                        EGL14.eglGetCurrentSurface(EglConstants.eglRead))
        if (!shouldReadFrame) {
            throw  RuntimeException("Expected EGL context/surface is not current")
        }

        // A negative cached size means the surface has to be queried
        val width = if (cachedWidth < 0) {
            val queriedWidth = IntArray(1)
            EGL14.eglQuerySurface(core.eglDisplay.display, eglSurface.surface,
                    EglConstants.eglWidth, queriedWidth, 0)
            queriedWidth[0]
        } else {
            cachedWidth
        }

        val height = if (cachedHeight < 0) {
            val queriedHeight = IntArray(1)
            EGL14.eglQuerySurface(core.eglDisplay.display, eglSurface.surface,
                    EglConstants.eglHeight, queriedHeight, 0)
            queriedHeight[0]
        } else {
            cachedHeight
        }
        // Four bytes per pixel for RGBA, so for example 640 x 480 needs 1,228,800 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 4)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, buffer)
        GlUtils.checkGlError("glReadPixels")
        // Moves the position back to zero so copyPixelsFromBuffer starts at the first pixel.
        buffer.rewind()

        val bmp =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        bmp.copyPixelsFromBuffer(buffer)
        // Quality 90 applies to lossy formats. The bitmap is recycled right after this, so it must
        // not be used again.
        bmp.compress(format, 90, os)
        bmp.recycle()
    }
}
