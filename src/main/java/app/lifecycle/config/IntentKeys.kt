package app.lifecycle.config

/** Extra names under which a routed flow page receives its arguments. */
object IntentKeys {
    const val FLOW_PATH = "flow_path"
}
