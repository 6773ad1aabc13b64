/*
 * Fixed list of two host names shared by its callers.
 */
package app.install;

public final class Hosts {

    public static final String[] hosts = new String[]{
            "openinstall.io", "openlink.cc"
    };
}
