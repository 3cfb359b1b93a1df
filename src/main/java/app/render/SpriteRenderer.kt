/*
 * Holds the drawing data for one sprite: an optional texture, a model matrix started from
 * GlUtils.IDENTITY_MATRIX, a vertex buffer, bounds, and shader attributes looked up with the
 * constructor's program handle.
 */
package app.render

import android.graphics.RectF
import app.gl.Texture
import app.gl.egl.GlUtils
import app.util.CoroutineResults

class SpriteRenderer(
    programHandle: Int, vertexPositionName: String, vertexMvpMatrixName: String,
    aux: String?, texture: String?
) :
    RenderObject(programHandle) {
    var textureRef: Texture? = null
    var modelMatrix = CoroutineResults.copyOf(GlUtils.IDENTITY_MATRIX)

    /**
     * This is null when no texture name was given, and auxAttribute is null when aux is null, so
     * callers must check for null.
     */
    val extraAttribute = if (texture != null) ShaderAttribute(programHandle, 2, texture) else null
    var vertexBuffer = CoroutineResults.createFloatBuffer(8)
    val auxAttribute = if (aux != null) ShaderAttribute(programHandle, 1, aux) else null
    val positionAttribute = ShaderAttribute(programHandle, 1, vertexPositionName)
    val mvpMatrixAttribute = ShaderAttribute(programHandle, 2, vertexMvpMatrixName)
    val bounds = RectF()

    /**
     * The attributes above are built with the constructor's handle; this property starts with it too.
     */
    override var programHandle = programHandle
}
