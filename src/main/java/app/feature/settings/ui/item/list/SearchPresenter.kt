/*
 * Plain holder for a mutable search text, defaulting to empty.
 */
package app.feature.settings.ui.item.list

class SearchPresenter(
    var text: String = "",
) {}
