/*
 * Sorts AccessIp endpoints by ascending ipType; subtracting two bytes cannot overflow.
 */
package app.access;

import java.util.Comparator;

public class IpTypeComparator implements Comparator<AccessIp> {

    @Override
    public int compare(AccessIp o1, AccessIp o2) {
        return o1.ipType - o2.ipType;
    }
}
