// Stand-in for the vimedia ad SDK's ad parameters (not served by Maven Central): an ad's id.
package com.vimedia.ad.common;

public class ADParam {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
