/*
 * Holds the slot constants that the package uses as preference names, JSON keys, platform names
 * and messages. decodeSegment returns its argument unchanged, so each constant is used exactly as
 * written. The tests depend on this: they put the raw constants into configs, and these match what
 * the code looks up.
 */
package app.ads;

class StringDecoder {
    static final String slot24 = "eCnWJH";
    static final String slot25 = "OY6UF2";
    static final String slot26 = "EkNqdM";
    static final String slot27 = "5QdDG2";
    static final String slot28 = "tXKAU6";
    static final String slot29 = "ucPQ0B";
    static final String slot30 = "KBi1Mw";
    static final String slot31 = "ijCFmI";
    static final String slot32 = "S3WTKW";
    static final String slot33 = "AdhgDo";
    static final String slot34 = "Mn9HUZ";
    static final String slot35 = "ygx0cc";
    static final String slot36 = "KdWCNk";
    static final String slot37 = "s0V7xi";
    static final String slot38 = "Xbwkj9";
    static final String slot39 = "BClC21";
    static final String slot40 = "WECyIn";
    static final String slot41 = "7IKaez";
    static final String slot43 = "kRlTos";

    static String decodeSegment(String segment) {
        return segment;
    }
}
