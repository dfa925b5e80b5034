package app.log.upload.record;

/**
 * One monitor log row: written with its app id, version, type, data and time; read back as its id
 * and data.
 */
public class Entry {
    public long id;
    public String appId;
    public String version;
    public String type;
    public String data;
    public long time;

    public Entry(String appId, String version, String type, String data, long time) {
        this.appId = appId;
        this.version = version;
        this.type = type;
        this.data = data;
        this.time = time;
    }

    public Entry(long id, String data) {
        this.id = id;
        this.data = data;
    }
}
