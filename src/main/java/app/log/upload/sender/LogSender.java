package app.log.upload.sender;

/** Uploads one batch of monitor events; true when the server took it. */
public interface LogSender {
    boolean send(String content);
}
