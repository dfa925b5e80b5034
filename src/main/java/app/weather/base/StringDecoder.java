// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.weather.base;

import o00O0oOo.OOO0.oO0OOOo0.OOO0;

public class StringDecoder implements OOO0 {
    public String decode(byte[] encoded) {
        return "";
    }

    @Override
    public String OOO0(byte[] encoded) {
        return decode(encoded);
    }
}
