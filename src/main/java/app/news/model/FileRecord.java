/*
 * Holds a file's name, size, path and int type, all set together by its only constructor.
 */
package app.news.model;

public class FileRecord {
    public String name;
    public long size;
    public String path;
    public int type;

    public FileRecord(String name, long size, String path, int type) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.type = type;
    }
}
