package app.pendant;

/**
 * Empty marker type; PendantFactory's constructor accepts one but ignores it.
 */
public interface PendantHolder {
}
