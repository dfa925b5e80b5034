package app.settings.fetch;

/**
 * Told when the fetched settings change; type 0 means new settings arrived.
 */
public interface SettingsChangeNotifier {
    void oNotify(int type);
}
