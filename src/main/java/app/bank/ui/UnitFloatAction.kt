package app.bank.ui

/** Callback that ignores the value */
internal val UnitFloatAction = { it: Float -> }
