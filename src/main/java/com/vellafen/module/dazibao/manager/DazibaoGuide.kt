package com.vellafen.module.dazibao.manager

/** The photo-cutout guide of the dazibao module: which kind of guide is shown. */
class DazibaoGuide {
    var type: Int = 0
}
