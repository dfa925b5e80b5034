/*
 * Declares TimeoutRunnable as a ContinuationRunner.ContinuationStep subclass that adds no members.
 */
package app.base.cache

class TimeoutRunnable : ContinuationRunner.ContinuationStep()
