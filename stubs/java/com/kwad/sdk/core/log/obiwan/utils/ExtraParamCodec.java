// Stand-in for the Kuaishou log uploader extra-parameter codec: the field is Base64 of JSON text.
package com.kwad.sdk.core.log.obiwan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class ExtraParamCodec {
    private ExtraParamCodec() {
    }

    public static String decode(String field) {
        try {
            return new String(Base64.decode(field, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "{}";
        }
    }
}
