/*
 * Checks whether a string is a literal IP address without any DNS lookup. A string containing a
 * dot is tested as dotted IPv4, and any other string as full eight-group IPv6.
 */
package net.zalrorix;

import android.text.TextUtils;

public class IpAddressUtils {
    public static boolean isIpAddress(String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return false;
        }

        // v4
        if (hostName.indexOf('.') >= 0) {
            int pos = -1;
            for (int i = 0; i < 4; i++) {
                int end = (i == 3) ? hostName.length() : hostName.indexOf('.', pos + 1);
                if (end < 0) {
                    return false;
                }

                int length = end - pos - 1;
                if (length < 1 || length > 3) {
                    return false;
                }

                int value = 0;
                for (pos = pos + 1; pos < end; pos++) {
                    if (!Character.isDigit(hostName.charAt(pos))) {
                        return false;
                    }
                    value = value * 10 + hostName.charAt(pos) - '0';
                }

                if (value > 255) {
                    return false;
                }
                // Rejects leading zeros: 012 has value 12 but starts with 0, and 00 is zero with
                // length 2. A lone 0 is allowed.
                if (value > 0 && hostName.charAt(end - length) == '0') {
                    return false;
                }
                if (value == 0 && length > 1) {
                    return false;
                }
                pos = end;
            }

            return true;
        } else {
            // Only the uncompressed form, eight groups of one to four hex digits, passes. ::1
            // fails on its empty first group, and a dotless host name such as localhost fails
            // because it has no colons.
            int pos = -1;

            for (int i = 0; i < 8; i++) {
                int end = (i == 7) ? hostName.length() : hostName.indexOf(':', pos + 1);
                if (end < 0) {
                    return false;
                }

                int length = end - pos - 1;
                if (length < 1 || length > 4) {
                    return false;
                }
                for (pos = pos + 1; pos < end; pos++) {
                    if (!Character.isDigit(hostName.charAt(pos))) {
                        if ((('a' > Character.toLowerCase(hostName.charAt(pos))) ||
                                (Character.toLowerCase(hostName.charAt(pos)) > 'f'))) {
                            return false;
                        }
                    }
                }

                pos = end;
            }

            return true;
        }
    }
}
