package app.config.online

/** Decrypts the texts of the app records; its key is hidden: the text reads as empty. */
object CipherUtil {
    @JvmStatic
    fun decrypt(text: String): String = ""
}
