/*
 * Creates an EGL window surface from either a Surface or a SurfaceTexture, and tears it down again
 * in releaseEglSurface.
 */
package app.egl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.view.Surface
import app.gl.egl.EglCore
import app.gl.egl.EglCore2
import app.gl.handle.EglConstants

class EglWindowSurface : EglSurfaceSnapshot {

    var surface: Surface? = null
    /**
     * Only the Surface constructor sets this, so only a Surface passed in that way is released
     * along with the EGL surface.
     */
    var ownsSurface: Boolean = false

    constructor(eglCore: EglCore, surface: Surface) : super(eglCore,
            eglCore.createWindowSurface(surface)) {
        this.surface = surface
        this.ownsSurface = true
    }

    constructor(eglCore: EglCore, surfaceTexture: SurfaceTexture) :
            super(eglCore, eglCore.createWindowSurface(surfaceTexture))

    fun releaseEglSurface() {
        val core: EglCore2 = this.core
        EGL14.eglDestroySurface(core.eglDisplay.display, eglSurface.surface)
        eglSurface = EglConstants.noSurface

        // Resetting both to -1 makes the next size read query EGL again.
        cachedHeight = -1
        cachedWidth = -1

        if (ownsSurface) {
            surface?.release()
            surface = null
        }
    }
}
