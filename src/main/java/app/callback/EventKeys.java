package app.callback;

/** The codes under which the safe-control SDK registers its checks; the remote config names the codes to run. */
public enum EventKeys {
    EventKeyAppStart(1), EventKeyBoot(2), EventKeyNetwork(3), EventKeyContext(4),
    EventKeyBattery(5), EventKeyScreen(6), EventKeyLocale(7), EventKeyStorage(8);

    public final int key;

    EventKeys(int key) {
        this.key = key;
    }
}
