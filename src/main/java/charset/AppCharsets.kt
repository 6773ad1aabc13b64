/*
 * Single shared charset constant for the app, set to UTF-8.
 */
package charset

import java.nio.charset.Charset

object AppCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
