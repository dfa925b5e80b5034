/*
 * Copies three string arguments from the fragment's arguments bundle into its fields when the
 * router injects it. Inject first looks up the serialization service through the router, then
 * casts the target and reads each value by a decoded key.
 */
package com.tz.gg.pipe.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import app.util.text.codec.strings.StringDecoder
import lib.text.StringCipher

class `EmbedWebFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            RouterService.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not an EmbedWebFragment, and each arguments!! throws if
        // the fragment has no arguments bundle; a key missing from the bundle leaves that field
        // null.
        val substitute = target as EmbedWebFragment
        substitute.title = substitute.arguments!!.getString(StringCipher.decode(byteArrayOf(), 211))
        substitute.webUrl = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), 230))
        substitute.extJs = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), 56))

    }
}
