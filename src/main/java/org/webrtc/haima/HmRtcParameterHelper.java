/*
 * Builds command strings for the traffic module. IsMatched tests a module name case-insensitively,
 * and the prefer methods put a command key in front of a value.
 */
package org.webrtc.haima;

public class HmRtcParameterHelper {
    /**
     *  [Public][Advanced] Only for traffic module.
     */
    public static class TrafficStats {
        private static final String kModuleTraffic = "traffic";
        public static final String kSetUid = "setUid:";
        public static final String kSetPackageName = "setPackageName:";

        public static boolean IsMatched(String module){
            // A null module yields false instead of throwing.
            return module != null && kModuleTraffic.equalsIgnoreCase(module);
        }

        public static String getModuleName() {
            return kModuleTraffic;
        }

        /**
         * A null name gives the bare prefix, so the result is never null.
         */
        public static String preferPackeageName(String name) {
            return kSetPackageName + (name == null ? "" : name);
        }

        public static String preferUid(int uid) {
            return kSetUid + uid;
        }
    }
}
