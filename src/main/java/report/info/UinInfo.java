/*
 * Wraps a numeric uin as a single Gson-exposed field.
 */
package report.info;

import com.google.gson.annotations.Expose;

public class UinInfo {
    @Expose
    long uin;

    public UinInfo(long uin) {
        this.uin = uin;
    }

}
