package app.base.session

/**
 * Marks a screen whose visits belong to the user's session.
 */
interface SessionLogger
