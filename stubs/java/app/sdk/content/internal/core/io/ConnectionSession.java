// Stand-in for okio's Buffer under the name the content module's HTTP/2 copy gives it: the pushed bytes of a stream.
package app.sdk.content.internal.core.io;

import app.net.gzip.AdInstance;

public class ConnectionSession extends AdInstance {
}
