/*
 * Reports the current platform target as the fixed string "fabric", whatever the caller.
 */
package architectury_inject_EPODIndustries_common_5c08283bed094a7da94c1e12f64dff88_5b3da06add6fdfd35217d173763cf39ba732d6cf7af60b58d1dec0db0685e4d3epodcommon1211110devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "fabric";
    }

}
