package app.common;

/**
 * The ad instance a child task is made for; the task keeps nothing of it.
 */
public class AdInstance {
}
