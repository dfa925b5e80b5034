package app.ads.core.common.online.config

/** The online config's popup settings: the target the popup opens and its threshold. */
class PopupSettings(
    var targetId: String? = null,
    var threshold: Int? = null,
) {
    /** One ad the popup may show, drawn in proportion to its weight. */
    class Candidate(val weight: Int)
}
