/*
 * Holds one endpoint as a host and port plus type tags, and parses it from "host:port" or
 * "[ipv6]:port" text. parse fills host and port from a valid form and keeps the brackets around an
 * IPv6 host, so isIpv6Literal and toAddressString see them. IpTypeComparator orders instances by
 * ipType.
 */
package app.access;

import android.text.TextUtils;
import util.HostValidator;
import util.IpValidator;

public class AccessIp {
    public String host;
    public int port;
    public byte ipType;
    public int protocolType = -1;

    public AccessIp() {
        // An empty host and port -1 stand for an endpoint that has not been parsed yet.
        this.host = "";
        this.port = -1;
    }

    public AccessIp(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public boolean parse(String input) {
        int _port;

        int port;
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        //ipv6 address
        if (input.startsWith("[")) {
            if (!input.contains("]")) {
                return false;
            }
            // For "[::1]:8080" this gives "[::1" and ":8080". Plain "[::1]" gives only one part
            // and is rejected.
            String[] split = input.split("]");
            if (split.length == 2 && split[1].startsWith(":")) {
                String _host = split[0].substring(1);
                if (!IpValidator.isValid(_host)) {
                    return false;
                }
                try {
                    port = Integer.parseInt(split[1].substring(1));
                    if (port < 0 || port > 65535) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                }
                // The brackets are put back, so the stored host reads "[::1]". isIpv6Literal
                // checks for that form, and toAddressString prints it as "[::1]:8080".
                host = "[" + _host + "]";
                this.port = port;
                return true;
            } else {
                return false;
            }
        }

        // Any count of colons other than one fails. So "a.b:80" passes, while "a.b:80:1" or an
        // IPv6 address without brackets is rejected.
        String[] split2 = input.split(":");
        if (split2.length == 2 && HostValidator.isValid(this.host = split2[0])) {
            try {
                _port = Integer.parseInt(split2[1]);
                this.port = _port;
                // A port of 65536 or any negative value returns false.
                return (_port < 0 || _port > 65535) ? false : true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isIpv6Literal() {
        if (!TextUtils.isEmpty(this.host) && this.host.charAt(0) == '[' && this.host.charAt(this.host.length() - 1) == ']') {
            return true;
        }
        return false;
    }

    public String toAddressString() {
        return this.host + ":" + this.port;
    }

    @Override
    public String toString() {
        return "" + this.host + ":" + this.port + ",protocalType:" + this.protocolType + ",ipType:" + this.ipType;
    }
}
