/*
 * Has no members; implementing it requires nothing of a class.
 */
package app.crash;

public interface CrashObserver {
}
