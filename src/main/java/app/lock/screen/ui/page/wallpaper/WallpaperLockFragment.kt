package app.lock.screen.ui.page.wallpaper

import app.lock.screen.ui.page.news.LockPage

/** The lock page over the system wallpaper, shown when there is no network. */
class WallpaperLockFragment : LockPage()
