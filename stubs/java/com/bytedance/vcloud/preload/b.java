// Stand-in for the preloader's media entry: a file key, the play source it belongs to, its size and the size to load ahead.
package com.bytedance.vcloud.preload;

public class b {
    private final String fileKey;
    private final String playSourceId;
    private final long fileSize;
    private long downloadSize;

    public b(String fileKey, String playSourceId, long fileSize) {
        this.fileKey = fileKey;
        this.playSourceId = playSourceId;
        this.fileSize = fileSize;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getPlaySourceId() {
        return playSourceId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long size) {
        downloadSize = size;
    }

    @Override
    public String toString() {
        return fileKey;
    }
}
