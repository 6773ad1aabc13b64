/*
 * Receives an upload's progress in bytes, then either a success with code, data and message or a
 * failure with code and message.
 */
package app.common

interface UploadListener {
    fun onProgress(len: Long, total: Long, url: String?)

    fun onSuccess(code: Int, data: String, message: String?)

    fun onFailure(code: Int, msg: String?)
}
