/*
 * Holds a single global boolean, strict, which is false until set.
 */
package app.ads;

public class Flags {
    public static boolean strict;
}
