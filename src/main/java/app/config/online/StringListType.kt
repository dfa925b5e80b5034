/*
 * A Gson type token that keeps the List<String> type available for generic deserialization.
 */
package app.config.online

class StringListType : com.google.gson.reflect.TypeToken<List<String>>()
