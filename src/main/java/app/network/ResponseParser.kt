/*
 * Turns a raw HTTP response into the value the caller asked for, after checking the HTTP status
 * and the envelope code.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser

/**
 * The server's envelope {code, msg, data}: code 0 yields data as the asked type (a String gets the
 * data's JSON text), any other code throws ParseException(code, msg).
 */
class ResponseParser<T>(private val type: Type) : Parser<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        // A non-2xx status throws before the body is read; the message holds the code and URL.
        if (!response.isSuccessful) throw HttpStatusCodeException(response.code, "<${response.code}> ${response.request.url}")
        // The body is read once; JSON that is not an object makes asJsonObject throw.
        val json = JsonParser.parseString(response.body!!.string()).asJsonObject
        // Compared as text, so 0 and "0" both pass; a missing code becomes "-1", which fails.
        val code = json.get("code")?.asString ?: "-1"
        if (code != "0") {
            // A JSON null msg becomes a null message rather than the text "null".
            throw ParseException(code, json.get("msg")?.takeIf { !it.isJsonNull }?.asString)
        }
        val data = json.get("data")?.takeIf { !it.isJsonNull }
        if (type == String::class.java) {
            // data {"a":1} gives the text {"a":1}, the string "abc" gives abc without quotes, and
            // missing or null data gives "".
            return (if (data == null) "" else if (data.isJsonPrimitive) data.asString else data.toString()) as T
        }
        // Missing or JSON-null data reaches Gson as null, which yields null for every type other
        // than String.
        return Gson().fromJson(data, type)
    }
}
