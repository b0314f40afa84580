/*
 * Rewrites a reader's cached peek code: 12, 13 and 14 become 8, 9 and 10. A reader of type h is
 * instead handed to its own o(), and any other code raises an IllegalStateException. The exception
 * message joins four decoded fragments with details read from the reader.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class NameToValuePromoter extends u {
    private static final String[] STRINGS;

    // XOR-decodes the fragments of the error message
    static {
        String[] encoded = {"", "", "", ""};
        String[] decoded = new String[4];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int length = chars.length;
            int index = 0;
            do {
                char key;
                // The key character cycles by index with period five, so position 5 reuses the key
                // of position 0.
                switch (index % 5) {
                    case 0:
                        key = 'n';
                        break;
                    case 1:
                        key = 'S';
                        break;
                    case 2:
                        key = 'a';
                        break;
                    case 3:
                        key = 'L';
                        break;
                    default:
                        key = 's';
                        break;
                }
                chars[index] = (char) (key ^ chars[index]);
                index++;
            } while (index < length);
            // Interning makes each decoded fragment the JVM's canonical String instance for that
            // text.
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    NameToValuePromoter() {
    }

    @Override
    public final void a(a reader) {
        if (reader instanceof h) {
            ((h) reader).o();
            return;
        }
        int peeked = reader.i;
        // A zero in the field means no peek is cached, so access$7800 computes one before the
        // mapping below.
        if (peeked == 0) {
            peeked = a.access$7800(reader);
        }
        if (peeked == 13) {
            reader.i = 9;
        } else if (peeked == 12) {
            reader.i = 8;
        } else if (peeked == 14) {
            reader.i = 10;
        } else {
            throw new IllegalStateException(new StringBuilder(STRINGS[2]).append(reader.f()).append(STRINGS[1]).append(a.access$7900(reader)).append(STRINGS[0]).append(reader.u()).append(STRINGS[3]).append(reader.q()).toString());
        }
    }
}
