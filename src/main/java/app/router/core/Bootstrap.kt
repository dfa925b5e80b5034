package app.router.core

import app.crash.util.CrashUtils

internal interface Bootstrap {

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 0)
        }

        //@JvmField は、アノテーションを指定したプロパティに対して使用でき、Java や他の Kotlin 言語以外のコードから、
        //Kotlin のプロパティを直接使用できるようになる。
        //他の Kotlin コードから、この内容にアクセスするには、通常の Kotlin と変わりない(ゲッターで対応)。
        @JvmField
        val begin: Boolean = begin()

        @JvmStatic
        fun begin(): Boolean {
            CrashUtils.xorDecodeString(byteArrayOf(), 83)
            return true
        }
    }
}
