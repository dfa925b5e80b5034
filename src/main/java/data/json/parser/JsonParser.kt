package data.json.parser

import app.util.json.GsonHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Reads JSON text with the app's shared Gson. */
object JsonParser {
    /** The JSON array [json] as a list of [type]; null when the text holds no array. */
    fun <T> parseList(json: String, type: Class<T>): List<T>? =
        (GsonHolder.gson ?: Gson()).fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, type).type)
}
