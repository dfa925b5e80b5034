// Stand-in for okio's Timeout as the project's copy of okio names it: a source's deadline; this one never expires.
package app.net.gzip;

public class Timeout {
}
