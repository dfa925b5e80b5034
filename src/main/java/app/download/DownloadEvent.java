/*
 * Download id plus a result code, with an optional message or type, posted on the event bus and
 * routed by id to a listener.
 */
package app.download;

public class DownloadEvent {
    public long id;
    public String message;
    public int type;
    public int code;

    public DownloadEvent(long id, int code, String message) {
        this.id = id;
        this.code = code;
        this.message = message;
    }

    public DownloadEvent(long id, int code, int type) {
        this.id = id;
        this.code = code;
        this.type = type;
    }

    /**
     * extra is accepted but only id, code and type are kept.
     */
    public DownloadEvent(long id, int code, int type, int extra) {
        this.id = id;
        this.code = code;
        this.type = type;
    }

    /**
     * Only id and code are set here, so message stays null and type stays 0.
     */
    public DownloadEvent(long id, int code, int value, String text) {
        this.id = id;
        this.code = code;
    }
}
