package app.sdk.component.network.tnc.model;

/** A finished or failed request as the TNC managers see it: its URL and the node ip it went to. */
public class NetRequest {
    public String url;
    public String node;
}
