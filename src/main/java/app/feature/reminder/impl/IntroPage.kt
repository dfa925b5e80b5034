package app.feature.reminder.impl

import app.ui.main.home.tools.tabs.speed.RandomRanges

/** The registry's guide provider of scene 17 stands in the tree as [RandomRanges]. */
typealias IntroPage = RandomRanges
