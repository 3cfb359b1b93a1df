/*
 * Attaches mipmap level 0 of a texture to the bound framebuffer at a given attachment point when
 * invoked as a plain function.
 */
package app.texture

import android.opengl.GLES20

internal class FramebufferAttachAction(
        private val attachment: Int,
        private val texture: Texture2D
) : () -> Unit {
    override fun invoke() {
        GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                attachment,
                texture.target,
                texture.textureId,
                0)

        // Checked after every attach; any status other than complete throws.
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw RuntimeException("Invalid framebuffer generation. Error:${status.toUInt()}")
        }
    }
}
