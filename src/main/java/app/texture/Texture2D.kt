/*
 * Wraps a GL texture object, either adopting a given id or generating a new one that is set up
 * once in the constructor. Only a generated texture is bound, given storage when all five size and
 * format values are present, and given filters and wrap modes; an adopted id is left as it is.
 * bind() and unbind() make the texture current on its unit and then leave unit 0 active.
 */
package app.texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.gl.egl.GlUtils
import app.gldefaults.TextureDefaults

internal class Texture2D(
        /**
         * [glActiveTexture] enum identifying the binded texture unit.
         */
        val textureUnit: Int = GLES20.GL_TEXTURE0,
        /**
         * Target texture of the binded texture.
         */
        val target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        textureId: Int? = null,
        val width: Int? = null,
        val height: Int? = null,
        val format: Int? = null,
        internalFormat: Int? = null,
        val type: Int? = null
) {

    /**
     * Identifier of the binded texture.
     */
    val textureId: Int = textureId ?: IntArray(1).apply {
        // Only runs when no id is passed; generates one texture name and checks for a GL error.
        GLES20.glGenTextures(1, this, 0); GlUtils.checkGlError("glGenTextures")
    }.first()

    init {
        // If no textureId is given, this value is generated and then must be set on the texture
        if (textureId == null) {
            // Binding first is required, because glTexImage2D and glTexParameter act on the
            // texture bound to target on the active unit.
            bind()

            // Null pixel data allocates storage without filling it; if any of the five values is
            // missing, no storage is allocated here.
            if (width != null && height != null && format != null && internalFormat != null && type != null) {
                GLES20.glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null
                )
            }

            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, TextureDefaults.minFilter.toFloat())
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, TextureDefaults.magFilter.toFloat())
            // External OES textures accept only clamp to edge, so both axes use it.
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GlUtils.checkGlError("glTexParameter")

            unbind()
        }
    }

    /**
     * Activates the unit before binding so the texture lands on that unit.
     */
    fun bind() = GLES20.glActiveTexture(
            textureUnit
    ).also { GLES20.glBindTexture(target, textureId) }.also { GlUtils.checkGlError("bind") }

    /**
     * Clears the binding on whichever unit is active at call time, so it belongs right after use,
     * before another unit is activated.
     */
    fun unbind() =
            GLES20.glBindTexture(target, 0)
                    .also { GLES20.glActiveTexture(GLES20.GL_TEXTURE0) }
                    .also { GlUtils.checkGlError("unbind") }
}
