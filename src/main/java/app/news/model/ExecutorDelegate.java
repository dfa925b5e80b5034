package app.news.model;

/**
 * The render section of a settings bundle; the code reads none of its values.
 */
public class ExecutorDelegate {
}
