/*
 * Converts between JSON and objects with one shared Gson. A null JSON string gives null, and a
 * null object gives the text "null".
 */
package helper

import com.google.gson.Gson

/** JSON 与对象互转 */
object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
