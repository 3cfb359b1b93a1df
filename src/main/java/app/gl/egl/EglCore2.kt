/*
 * Sets up EGL on the default display and creates an OpenGL ES 2 context that passes the given
 * context as its share context. The display, config and context are kept in fields.
 * createWindowSurface then uses the stored display and config.
 */
package app.gl.egl

import android.opengl.EGL14

open class EglCore2(sharedContext: EglContextHandle) {

    var eglDisplay: EglDisplayHandle = EglConstants.NO_DISPLAY
    var eglContext: EglContextHandle = EglConstants.NO_CONTEXT
    var eglConfig: EglConfigHandle? = null

    init {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        this.eglDisplay = EglDisplayHandle(display)
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }

        // The version numbers are written into throwaway arrays and never read.
        if (!EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)) {
            throw RuntimeException("unable to initialize EGL14")
        }

        // eglContext still holds its initial NO_CONTEXT here in init, so this branch always runs.
        if (this.eglContext === EglConstants.NO_CONTEXT) {
            val config = CoroutineResults.chooseConfig(this.eglDisplay, 2, true)
            if (config == null) throw RuntimeException("Unable to find a suitable EGLConfig")

            // The attribute list asks for client version 2 and ends with NONE.
            val contextAttribs = intArrayOf(EglConstants.CONTEXT_CLIENT_VERSION, 2, EglConstants.NONE)
            val context = EglContextHandle(EGL14.eglCreateContext(this.eglDisplay.handle, config.handle, sharedContext.handle, contextAttribs, 0))
            GlUtils.checkEglError("eglCreateContext (2)")
            this.eglConfig = config
            this.eglContext = context
        }
    }

    fun createWindowSurface(surface: Any): EglSurfaceHandle {
        val attrs = intArrayOf(EglConstants.NONE)
        // eglConfig!! throws if no config was stored during construction.
        val rawSurface = EGL14.eglCreateWindowSurface(this.eglDisplay.handle, this.eglConfig!!.handle, surface, attrs, 0)
        val eglSurface = EglSurfaceHandle(rawSurface)
        GlUtils.checkEglError("eglCreateWindowSurface")

        // A null or no-surface result is turned into an exception rather than returned.
        if (rawSurface == null || rawSurface == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("surface was null")
        }
        return eglSurface
    }
}
