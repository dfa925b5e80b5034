package app.webview.bridge.arg;

public class StringJsArg extends JsArg<String> {

    public StringJsArg(String val) {
        super(val);
    }

    @Override
    public String toJs() {
        // Escaped so the value cannot leave the single-quoted JS literal
        String value = String.valueOf(this._value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        String returnStr = "'" + value + "'";
        return returnStr;
    }
}
