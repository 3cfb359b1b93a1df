/*
 * Holds an EGL surface handle with the EglCore whose display and context it uses, and makeCurrent
 * binds the two. A cached size of -1 marks it as unknown.
 */
package app.egl

import android.opengl.EGL14
import android.util.Log
import app.gl.egl.EglCore
import app.gl.handle.EglConstants
import app.gl.handle.EglSurfaceHandle

open class EglSurfaceBase {

    var eglSurface: EglSurfaceHandle

    val core: EglCore

    var cachedWidth = -1
    var cachedHeight = -1

    constructor(eglCore: EglCore, eglSurfaceHandle: EglSurfaceHandle) {
        this.core = eglCore
        this.eglSurface = eglSurfaceHandle
    }

    fun makeCurrent() {
        val surface = eglSurface
        // A missing display is only logged, and the bind below is still attempted.
        if (core.eglDisplay === EglConstants.noDisplay) {
            Log.v("EglCore", "NOTE: makeSurfaceCurrent w/o display")
        }
        // The same surface is used as both the draw and the read target, and a false return from
        // eglMakeCurrent becomes a RuntimeException.
        if (!EGL14.eglMakeCurrent(core.eglDisplay.display, surface.surface, surface.surface,
                        core.eglContext.context)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }
}
