package app.security.check

/** The root detector's shared state holder, made once. */
class RootState private constructor() {
    companion object {
        val instance: RootState by lazy { RootState() }
    }
}
