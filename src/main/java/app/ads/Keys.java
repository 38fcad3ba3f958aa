/*
 * modelKey holds the database URL, which the tests set to a local server; decoded is a plain
 * global flag.
 */
package app.ads;

public class Keys {
    public static String modelKey;
    public static boolean decoded;
}
