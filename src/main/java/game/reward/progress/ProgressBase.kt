/*
 * Declares an empty abstract base class with no members.
 */
package game.reward.progress

abstract class ProgressBase
