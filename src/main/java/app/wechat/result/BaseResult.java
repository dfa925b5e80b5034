/*
 * Base result with a retCode that defaults to 0 and a reason that defaults to "". fillMap writes
 * them under "retCode" and "reason", and subclasses extend it.
 */
package app.wechat.result;

import java.util.HashMap;

public class BaseResult {


    public int retCode = 0;
    public String reason = "";
    public void fillMap(HashMap<String, String> outParams) {
        outParams.put("retCode", String.valueOf(this.retCode));
        outParams.put("reason", this.reason);
    }
}
