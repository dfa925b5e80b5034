// Stand-in for OkHttp's MediaType as the project's copy names it: a parsed Content-Type value.
package app.sdk.core.internal.net.http;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaType2 {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
    private static final Pattern CHARSET = Pattern.compile(";\\s*charset\\s*=\\s*\"?([^\";\\s]+)\"?",
            Pattern.CASE_INSENSITIVE);

    public final String mediaType;
    public final String type;
    public final String subtype;
    public final String charset;

    private MediaType2(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** The media type of string, or null when it is not "type/subtype" with optional parameters. */
    public static MediaType2 parse(String string) {
        Matcher typeSubtype = TYPE_SUBTYPE.matcher(string);
        if (!typeSubtype.lookingAt()) return null;
        Matcher charset = CHARSET.matcher(string);
        String charsetName = charset.find(typeSubtype.end()) ? charset.group(1) : null;
        return new MediaType2(string, typeSubtype.group(1).toLowerCase(Locale.US),
                typeSubtype.group(2).toLowerCase(Locale.US), charsetName);
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
