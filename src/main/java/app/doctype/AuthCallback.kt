package app.doctype

/**
 * Hears how a files upload goes: its progress as a fraction from 0 to 1, then the server's answer
 * or an error. [auth.TokenCallback] reports the token it reads as the completed upload's answer.
 */
interface AuthCallback {
    fun onProgress(progress: Float)

    fun onUploadComplete(response: String)

    fun onUploadError(message: String)

    fun onToken(token: String) = onUploadComplete(token)

    fun onError(message: String) = onUploadError(message)
}
