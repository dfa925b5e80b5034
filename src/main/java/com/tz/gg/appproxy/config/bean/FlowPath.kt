/*
 * Describes a flow by its origin, style, ordered path strings and optional parameters, and answers
 * lookups by path name or by 1-based step number. Every public accessor first calls parser(),
 * which fills the transient caches only while they are empty, so parsing happens once on first
 * use. Each path string yields a name and an ad name, and the name is the lookup key. equals and
 * hashCode compare only the derived flow key.
 */
package com.tz.gg.appproxy.config.bean

import java.io.Serializable

import com.guard.cipher.text.core.StringCipher
import com.guard.outline.text.core.BuilderOutlines
import shield.strings.StringDecoder

class FlowPath(
    val from: String,
    val style: String,
    val paths: List<String>,
    val senseParams: String = ""
) : Serializable {

    /**
     * One parsed path, made of the part before the first separator and the part after it.
     */
    data class PathEntry(val name: String, val adName: String) {
        override fun toString(): String {
            val buff = StringBuilder()
                .append(StringCipher.decode(byteArrayOf(), 243))
                .append(name)
                .append(StringCipher.decode(byteArrayOf(), 206))
                .append(adName)
            return BuilderOutlines.appendDecoded(byteArrayOf(), 157, buff)
        }
    }

    @Transient
    private var pathNames  = mutableListOf<String>()
    @Transient
    private var pathHash  = mapOf<String, PathEntry>()
    @Transient
    private var _flowKey = ""

    private fun parser() {
        if (paths.isNotEmpty()) {
            // Parses only while the map is empty; a list of paths that are all empty still yields
            // one entry keyed by "".
            if (pathHash.isNullOrEmpty()) {
                pathNames.clear()
                // pathNames keeps every name in list order, while associateBy keeps only the last
                // entry for a repeated name, so step numbers still count duplicates.
                pathHash = paths.map {
                    val tmpPath = if (it.isNotEmpty()) {
                        val e = it.split(StringDecoder.decode(byteArrayOf(), 101))
                        // For example, "a", separator, "b", separator, "c" gives name "a" and ad
                        // name "b"; any further parts are dropped.
                        val name = when (e.size) {
                            0 -> {
                                ""
                            }

                            1 -> {
                                e[0]
                            }

                            else -> {
                                e[0]
                            }
                        }

                        val ad_name = when (e.size) {
                            0 -> {
                                ""
                            }

                            1 -> {
                                ""
                            }

                            else -> {
                                e[1]
                            }
                        }
                        PathEntry(name, ad_name)
                    } else {
                        PathEntry("", "")
                    }
                    pathNames.add(tmpPath.name)
                    tmpPath
                }.associateBy { it.name }
            }
        }

        // The key is built once. For example, from "f", style "s", params "  p " and paths x and y
        // give "f", "s" and "p" joined by one separator, then "/", then x and y joined by the
        // other separator.
        if (_flowKey.isNullOrEmpty()) {
            val st =
                senseParams.let { e -> e.trim().takeIf { it.isNotEmpty() } ?: "" }.toString()
            _flowKey =
                paths.joinToString(separator = StringCipher.decode(byteArrayOf(), 21)) { e -> e.let { e -> e.takeIf { it.isNotEmpty() } ?: "" }.toString() }
            _flowKey = arrayOf(
                from, style, st
            ).joinToString(separator = StringDecoder.decode(byteArrayOf(), 192)) {
                    e -> e.let { e -> e.takeIf { it.isNotEmpty() } ?: "" }.toString()
            }.let { "$it/$_flowKey" }
        }
    }

    fun containsPath(subPath: String): Boolean {
        parser()
        // Empty input returns false before the map is consulted, so the "" entry from an empty
        // path is never matched.
        return subPath.let { it.takeIf { it.isNotEmpty() } ?: return false }
            .let { pathHash.containsKey(it) }
    }

    fun containsStep(step: Int): Boolean {
        return containsPath(getStepPath(step))
    }

    fun getPathAdName(path: String): String {
        parser()
        return path.let { it.takeIf { it.isNotEmpty() } ?: return "" }
            .let { pathHash[it]?.adName ?: "" }
    }

    /**
     * Steps are 1-based, so step 1 maps to index 0; step 0, negative steps and steps past the end
     * give "".
     */
    fun getStepPath(step: Int): String {
        parser()
        return pathNames.getOrNull(step - 1) ?: ""
    }

    fun getStepAdName(step: Int): String {
        return getPathAdName(getStepPath(step))
    }

    /**
     * Two flows are equal when their keys match, even if they are different instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        parser()
        other as FlowPath
        other.parser()
        return _flowKey == other._flowKey
    }

    override fun hashCode(): Int {
        parser()
        return _flowKey.hashCode() * 31
    }

    val flowKey: String
        get() {
            parser()
            return _flowKey
        }

    val param: Map<String, String>
        get() {
            // Exposes the flow key as the only entry of a map, under a decoded key name.
            return mapOf(StringDecoder.decode(byteArrayOf(), 130) to flowKey)
        }
}
