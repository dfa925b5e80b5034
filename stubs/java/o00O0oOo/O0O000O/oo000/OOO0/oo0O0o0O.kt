// Stand-in for an obfuscated name of Gson's SerializedName annotation (no registry serves it).
package o00O0oOo.O0O000O.oo000.OOO0

typealias oo0O0o0O = com.google.gson.annotations.SerializedName
