/*
 * Named task that takes the connection from owner.this$0 and tells that connection's listener it
 * changed, passing the connection itself.
 */
package app.sdk.content.internal.core.http2;

import app.sdk.content.internal.core.util.NamedRunnable;

public class CloseStreamTask extends NamedRunnable {
    public final AdInstance.Owner owner;

    public CloseStreamTask(AdInstance.Owner owner, String name, Object... args) {
        super(name, args);
        this.owner = owner;
    }

    @Override
    public void execute() {
        AdInstance connection = owner.this$0;
        connection.listener.onChanged(connection);
    }
}
