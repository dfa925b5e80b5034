package app.manager;

/**
 * A manager instance that ManagerRegistry hands out by its id.
 */
public interface Manager {
}
