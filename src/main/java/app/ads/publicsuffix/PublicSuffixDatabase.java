package app.ads.publicsuffix;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.sdk.feed.core.util.FutureCanceller;
import app.ads.sdk.feed.core.io.AdRegistry;
import app.net.gzip.RealBufferedSource;
import app.net.gzip.GzipSource;
import app.net.gzip.Timeout;

public final class PublicSuffixDatabase {

    public static final String[] EMPTY_LABELS = {};
    public static final String[] WILDCARD_LABELS = new String[]{"*"};
    public static final byte[] WILDCARD_RULE = {'*'};
    public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();

    public final AtomicBoolean loadStarted = new AtomicBoolean(false);
    public final CountDownLatch loaded = new CountDownLatch(1);

    public byte[] publicSuffixListBytes;
    public byte[] publicSuffixExceptionListBytes;

    /**
     * Binary search over bytes, a sorted list of rules each ending in '\n', for the rule equal to
     * the labels of split from index start on, joined by dots. Returns that rule, or null if none
     * matches.
     */
    public static String findMatchingRule(byte[] bytes, byte[][] split, int start) {
        for (int low = 0, high = bytes.length; low < high; ) {
            int mid = (low + high) / 2;
            // Search for a '\n' that marks the start of a value. Don't go back past the start of the array.
            while (mid > -1 && bytes[mid] != '\n') mid--;
            // Step past the newline. From -1 this lands on 0, the first rule.
            mid++;
            // Now look for the ending '\n'.
            int end = 1;
            while (bytes[mid + end] != '\n') end++;
            // Equals end, the rule's length without its '\n'. Every rule, the last included, must
            // end in '\n' or the scan above runs off the array.
            int publicSuffixLength = mid + end - mid;

            int compareResult;
            int currentLabelIndex = start;
            int currentLabelByteIndex = 0;
            int publicSuffixByteIndex = 0;
            boolean expectDot = false;

            while (true) {
                int byte0;
                if (expectDot) {
                    byte0 = '.';
                    expectDot = false;
                } else {
                    byte0 = split[currentLabelIndex][currentLabelByteIndex] & 0xff;
                }

                int byte1 = bytes[mid + publicSuffixByteIndex] & 0xff;

                // Compare the bytes. Note that the file stores UTF-8 encoded bytes, so we must compare the unsigned bytes.
                compareResult = byte0 - byte1;
                if (compareResult != 0) break;

                publicSuffixByteIndex++;
                currentLabelByteIndex++;
                if (publicSuffixByteIndex == publicSuffixLength) break;

                // We need to compare the next byte if we're not at the end of the split.
                if (split[currentLabelIndex].length == currentLabelByteIndex) {
                    // We are at then end of this label. Move to the next label.
                    if (currentLabelIndex == split.length - 1) {
                        break;
                    } else {
                        currentLabelIndex++;
                        // Set to -1 because the next pass emits the dot, and the increment then
                        // brings this to 0 for the new label's first byte.
                        currentLabelByteIndex = -1;
                        expectDot = true;
                    }
                }
            }

            if (compareResult < 0) {
                // The domain sorts before this rule. mid - 1 is the '\n' ending the previous rule,
                // so this rule leaves the range.
                high = mid - 1;
            } else if (compareResult > 0) {
                low = mid + end + 1;
            } else {
                // The compared bytes match; the remaining lengths decide the direction.
                int publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex;
                int labelBytesLeft = split[currentLabelIndex].length - currentLabelByteIndex;
                for (int i = currentLabelIndex + 1; i < split.length; i++) {
                    labelBytesLeft += split[i].length;
                }

                // Fewer bytes left means the domain is a prefix of the rule, so it sorts first.
                if (labelBytesLeft < publicSuffixBytesLeft) {
                    high = mid - 1;
                } else if (labelBytesLeft > publicSuffixBytesLeft) {
                    low = mid + end + 1;
                } else {
                    // Found a match.
                    return new String(bytes, mid, publicSuffixLength, FutureCanceller.UTF_8);
                }
            }
        }
        // not found
        return null;
    }

    public final void readPublicSuffixList() throws EOFException {

        InputStream resourceAsStream = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");
        // With no bundled list, both fields stay null.
        if (resourceAsStream == null) return;

        // Read the data.
        GzipSource gzipSource = new GzipSource(AdRegistry.source(resourceAsStream, new Timeout()));
        RealBufferedSource bufferedSource = new RealBufferedSource(gzipSource);
        byte[] suffixListBytes;
        byte[] exceptionBytes;
        try {
            // Inside the gzip stream, each list is an int byte count followed by that many bytes:
            // suffix rules first, then exceptions.
            int totalBytes = bufferedSource.readInt();
            suffixListBytes = new byte[totalBytes];
            bufferedSource.readFully(suffixListBytes);

            int totalExceptionBytes = bufferedSource.readInt();
            exceptionBytes = new byte[totalExceptionBytes];
            bufferedSource.readFully(exceptionBytes);
        } finally {
            FutureCanceller.closeQuietly(bufferedSource);
        }

        // Set the fields.
        synchronized (this) {
            // Both arrays are set under one lock, and the latch opens only afterwards, so threads
            // woken by loaded see both.
            this.publicSuffixListBytes = suffixListBytes;
            this.publicSuffixExceptionListBytes = exceptionBytes;
        }

        // Release the waiting threads.
        loaded.countDown();
    }
}
