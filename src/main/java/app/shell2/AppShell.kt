package app.shell2

import lockscreen.ui.host.LockScreenActivity

/**
 * 应用壳，真是实现都存在父类里<p>
 */
class AppShell : LockScreenActivity()
