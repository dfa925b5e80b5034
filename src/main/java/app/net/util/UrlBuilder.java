/*
 * Builds a URL by appending UTF-8-encoded query parameters to a base URL. Parameters keep
 * insertion order, and a key may hold several values, each written as its own key=value pair.
 */
package app.net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlBuilder {
    public String baseUrl;
    public final Map<String, List<String>> params = new LinkedHashMap<>();

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void addParam(String key, String value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        // A repeated key appends to its existing list instead of replacing it; String.valueOf
        // turns a null value into the text "null".
        values.add(String.valueOf(value));
        // Putting an existing key again keeps its original position in the LinkedHashMap order.
        this.params.put(key, values);
    }

    public void addIntParam(String key, int value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        this.params.put(key, values);
    }

    @Override
    public String toString() {
        String queryUrl;

        if (!this.params.isEmpty()) {
            queryUrl = formatUrlParameters(this.params);

            if (this.baseUrl != null && this.baseUrl.length() != 0) {
                // extend an existing query string or start a new one
                queryUrl = this.baseUrl.indexOf('?') >= 0 ? this.baseUrl + '&' + queryUrl
                        : this.baseUrl + '?' + queryUrl;
            }
        } else {
            // With no parameters the base URL is returned unchanged, even when it is null.
            queryUrl = this.baseUrl;
        }

        return queryUrl;
    }

    private String formatUrlParameters(final Map<String, List<String>> parameters) {
        final StringBuilder data = new StringBuilder();

        for (Map.Entry<String, List<String>> param : parameters.entrySet()) {
            String name;
            try {
                name = URLEncoder.encode(param.getKey(), "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                // The platform always supports UTF-8, so this catch only satisfies the checked
                // exception.
                throw new IllegalArgumentException(ex);
            }

            final List<String> values = param.getValue();
            // Keys with no values are left out entirely.
            if (values == null || values.size() <= 0) {
                continue;
            }

            for (String value : values) {
                if (value != null) {
                    try {
                        value = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        throw new IllegalArgumentException(ex);
                    }
                } else {
                    value = "";
                }

                // The separator goes before every pair except the first.
                if (data.length() > 0) {
                    data.append("&");
                }

                data.append(name);
                // An empty value writes the bare name, so key "k" with value "" gives "k", not
                // "k=".
                if (!value.isEmpty()) {
                    data.append("=").append(value);
                }
            }
        }

        return data.toString();
    }
}
