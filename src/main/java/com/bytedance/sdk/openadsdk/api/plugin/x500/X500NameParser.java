package com.bytedance.sdk.openadsdk.api.plugin.x500;

import javax.security.auth.x500.X500Principal;

import app.util.message.MessageBuilder;

/**
 * Parses an RFC 2253 distinguished name and looks up attribute values in it.
 */
public final class X500NameParser {

    /**
     * Always the RFC 2253 form, whose separators and escaping the read methods rely on.
     */
    private final String dn;
    private final int length;

    private int cursor;
    private int tokenStart;
    private int tokenEnd;
    private int trailingSpaceStart;
    /**
     * Working copy of dn that the read methods overwrite in place (unescaping, hex lower-casing).
     * findValue refreshes it on every call.
     */
    private char[] chars;

    public X500NameParser(X500Principal x500Name) {
        this.dn = x500Name.getName("RFC2253");
        this.length = dn.length();
    }

    /**
     * Reads an attribute type (key) at the current position and returns it.
     * Advances the cursor. Returns {@code null} if we reached the end of
     * the string. Throws if the string is malformed.
     */
    private String readKeyword() {
        // Leading spaces are skipped. Reaching the end here means there are no more keywords.
        while (cursor < length && chars[cursor] == ' ') {
            ++cursor;
        }
        if (cursor == length) {
            return null;
        }

        tokenStart = cursor;
        for (++cursor; cursor < length; ++cursor) {
            if (chars[cursor] == '=' || chars[cursor] == ' ') {
                break;
            }
        }
        // A keyword with no '=' after it is malformed.
        if (cursor >= length) {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Unexpected end of DN: ").append(dn).toString());
        }
        tokenEnd = cursor;

        // bypass trailing space character in cases like foo:bar =
        if (chars[cursor] == ' ') {
            for (; cursor < length; ++cursor) {
                if (chars[cursor] == '=') {
                    break;
                } else if (chars[cursor] != ' ') {
                    throw new IllegalStateException(MessageBuilder.newBuilderFrom(
                            "Unexpected end of DN: ").append(dn).toString());
                }
            }
            char ch = chars[cursor];
            if (ch != '=' || cursor == length) {
                throw new IllegalStateException(MessageBuilder.newBuilderFrom(
                        "Unexpected end of DN: ").append(dn).toString());
            }
        }

        ++cursor;
        while (cursor < length && chars[cursor] == ' ') {
            ++cursor;
        }

        if ((tokenEnd - tokenStart > 4)
                && (chars[tokenStart + 3] == '.')
                && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
                && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
                && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
            tokenStart += 4; // ignore leading "oid." prefix
        }

        return new String(chars, tokenStart, tokenEnd - tokenStart);
    }

    /**
     * Reads a quoted attribute value at the current position and returns
     * it. Advances the cursor. Throws if the string is malformed.
     */
    private String readQuotedValue() {
        // tokenEnd is the write index and never passes cursor, so unescaped characters can be
        // copied back into chars in place.
        tokenEnd = tokenStart = ++cursor; // skip leading quote
        while (true) {
            if (cursor == length) {
                throw new IllegalStateException(MessageBuilder.newBuilderFrom(
                        "Unexpected end of DN: ").append(dn).toString());
            }

            char c = chars[cursor];
            if (chars[cursor] == '\"') {
                ++cursor;
                break;   // trailing quote
            } else if (chars[cursor] == '\\') {
                // readEscapedChar leaves cursor on the last character it consumed, and the
                // ++cursor below steps past it.
                c = readEscapedChar();
            }
            chars[tokenEnd++] = c;
            ++cursor;
        }

        // bypass trailing space character
        while (cursor < length && chars[cursor] == ' ') {
            ++cursor;
        }

        return new String(chars, tokenStart, tokenEnd - tokenStart);
    }

    /**
     * Reads an attribute value in the hex format at the current
     * position and returns it. Advances the cursor. Throws if
     * the string is malformed.
     */
    private String readHexValue() {
        // Needs '#' plus at least four more characters, that is, two hex bytes.
        if (cursor + 4 >= length) {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Unexpected end of DN: ").append(dn).toString());
        }

        tokenStart = cursor;
        // cursor equals tokenStart here, so tokenEnd always starts just past the '#'.
        tokenEnd = !(cursor == tokenStart) ? tokenEnd
                : tokenStart + 1;  // just in case there is no hex
        for (cursor = tokenEnd; cursor != length; ) {
            if (chars[cursor] == '+' || chars[cursor] == ',' || chars[cursor] == ';') {
                break;
            }
            if (chars[cursor] != ' ') {
                // convert to lower case in place
                if (chars[cursor] >= 'A' && chars[cursor] <= 'F') {
                    // Hex digits A-F become a-f in chars, so the returned text is lower-case.
                    chars[cursor] += 32;
                }
                tokenEnd = ++cursor;
            } else {
                // A space ends the value. The spaces after it are skipped, so cursor lands on the
                // separator.
                for (tokenEnd = cursor++; cursor < length; ++cursor) {
                    if (chars[cursor] != ' ') {
                        break;
                    }
                }
                break;
            }
        }

        // check this is a hex string and convert to binary form
        int hexLen = tokenEnd - tokenStart;
        // hexLen counts the '#', so it must be odd: "#0403" has hexLen 5 and holds two bytes.
        if (hexLen < 5 || (hexLen & 1) == 0) {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Unexpected end of DN: ").append(dn).toString());
        }
        byte[] encoded = new byte[hexLen / 2];
        // skip the leading '#'
        for (int i = 0, p = tokenStart + 1; i < encoded.length; ++i) {
            encoded[i] = (byte) readHexPair(p);
            p += 2;
        }

        return new String(chars, tokenStart, hexLen);
    }

    /**
     * Reads a non-quoted attribute value at the current position and
     * returns it. Advances the cursor. Throws if the string is
     * malformed.
     */
    private String readPlainValue() {
        tokenStart = tokenEnd = cursor;
        while (cursor < length) {
            char c = chars[cursor];
            if (c == ' ') {
                // Remembers where this run of spaces begins, so it can be cut off if only a
                // separator or the end follows.
                trailingSpaceStart = tokenEnd;
                chars[tokenEnd++] = ' ';
                for (++cursor; cursor < length; ++cursor) {
                    if (chars[cursor] == ' ') {
                        chars[tokenEnd++] = ' ';
                    } else {
                        break;
                    }
                }
                if (cursor == length || chars[cursor] == ',' || chars[cursor] == '+' || chars[cursor] == ';') {
                    // the spaces were trailing ones, drop them
                    return new String(chars, tokenStart, trailingSpaceStart - tokenStart);
                }
            } else if (c == ';' || c == '+' || c == ',') {
                // cursor stays on the separator for findValue to check.
                break;
            } else if (c == '\\') {
                chars[tokenEnd++] = readEscapedChar();
                ++cursor;
            } else {
                chars[tokenEnd++] = chars[cursor];
                ++cursor;
            }
        }
        return new String(chars, tokenStart, tokenEnd - tokenStart);
    }

    /**
     * Reads an escaped character at the current position and returns it.
     * Advances the cursor. Throws if the string is malformed.
     */
    private char readEscapedChar() {
        if (++cursor == length) {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Unexpected end of DN: ").append(dn).toString());
        }
        char ch = chars[cursor];
        // These characters stand for themselves after a backslash. Anything else is taken as the
        // first digit of a hex-encoded UTF-8 byte.
        switch (ch) {
            case ' ':
            case '_':
            case '\"':
            case '#':
            case '%':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '\\':
                return chars[cursor];
            default:
                return readUtf8Char();
        }
    }

    /**
     * Reads a hex pair at the specified position in the name and returns
     * it. Throws if the string is malformed.
     */
    private int readHexPair(int pos) {
        // Reads chars[pos] and chars[pos + 1]. Both must exist and be hex digits in either case:
        // "e9" gives 14 * 16 + 9 = 233.
        ++pos;
        if (pos >= length) {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Malformed DN: ").append(dn).toString());
        }

        char ch = chars[pos - 1];
        int d1;
        if (ch >= 48 && ch <= 57) {
            d1 = ch - 48;
        } else if (ch >= 97 && ch <= 102) {
            d1 = ch - 97 + 10;
        } else if (ch >= 65 && ch <= 70) {
            d1 = ch - 65 + 10;
        } else {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Malformed DN: ").append(dn).toString());
        }
        ch = chars[pos];
        int d2;
        if (ch >= 48 && ch <= 57) {
            d2 = ch - 48;
        } else if (ch >= 97 && ch <= 102) {
            d2 = ch - 97 + 10;
        } else if (ch >= 65 && ch <= 70) {
            d2 = ch - 65 + 10;
        } else {
            throw new IllegalStateException(MessageBuilder.newBuilderFrom("Malformed DN: ").append(dn).toString());
        }
        return (d1 << 4) + d2;
    }

    /**
     * Reads an UTF-8 char at the current position and returns it.
     * Advances the cursor. Returns '?' for an invalid sequence.
     */
    private char readUtf8Char() {
        // cursor is on the first hex digit, and after the read it moves to the second one.
        int b0 = readHexPair(cursor);
        ++cursor;
        if (b0 < 0x80) {
            return (char) b0;
        }
        // Lead bytes C0-DF, E0-EF and F0-F7 take 1, 2 and 3 continuation bytes. For "\C3\A9":
        // (0x03 << 6) + 0x29 = 0xE9.
        if (b0 >= 0xC0 && b0 <= 0xF7) {
            // the lead byte tells how many continuation bytes follow
            int val;
            int count;
            if (b0 <= 0xDF) {
                val = b0 & 0x1F;
                count = 1;
            } else if (b0 <= 0xEF) {
                count = 2;
                val = b0 & 0x0F;
            } else {
                count = 3;
                val = b0 & 0x07;
            }

            for (int i = 0; i < count; ++i) {
                ++cursor;
                // Each continuation byte must be written as another backslash plus a hex pair,
                // otherwise '?' is returned.
                if (cursor == length || chars[cursor] != '\\') {
                    return '?';
                }
                ++cursor;
                int b = readHexPair(cursor);
                ++cursor;
                if ((b & 0xC0) != 0x80) {
                    // invalid sequence
                    return '?';
                }
                val = (val << 6) + (b & 0x3F);
            }
            return (char) val;
        }
        // A continuation byte (80-BF) or F8-FF in the lead position gives '?'.
        return '?';
    }

    /**
     * Returns the value of the first attribute of the given type, or
     * {@code null} if the name has none.
     */
    public String findValue(String attrType) {
        // Every call restarts from a fresh copy of dn, because earlier reads rewrote chars.
        cursor = tokenStart = tokenEnd = trailingSpaceStart = 0;
        chars = dn.toCharArray();

        String nextAT = readKeyword();
        if (nextAT == null) {  // empty name
            return null;
        }

        while (true) {
            if (cursor == length) {
                return null;
            }

            String attValue;
            char c = chars[cursor];
            // A value that starts with a separator is empty.
            switch (c) {
                case ',':
                case ';':
                case '+':
                    // empty value
                    attValue = "";
                    break;
                case '"':
                    attValue = readQuotedValue();
                    break;
                case '#':
                    attValue = readHexValue();
                    break;
                default:
                    attValue = readPlainValue();
            }

            // Got the current attribute type and its value:
            // if the type is the one we are looking for, return the value.
            if (attrType.equalsIgnoreCase(nextAT)) {
                return attValue;
            }

            if (cursor >= length) {
                return null;  // reached the end of DN
            }

            // This char should be either , or ; or +
            // If it's not, we have a malformed DN (or a escaping bug).
            c = chars[cursor];
            // A '+' joining a multi-valued RDN is handled the same as ',' and ';'.
            if (c != ',' && c != ';' && c != '+') {
                throw new IllegalStateException(MessageBuilder.newBuilderFrom("Malformed DN: ").append(dn).toString());
            }

            ++cursor;
            nextAT = readKeyword();
            // A separator with no keyword after it, such as a trailing comma, is malformed.
            if (nextAT == null) {
                throw new IllegalStateException(MessageBuilder.newBuilderFrom("Malformed DN: ").append(dn).toString());
            }
        }
    }
}
