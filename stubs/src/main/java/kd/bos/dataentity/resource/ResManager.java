// Stand-in for the gateway host.
package kd.bos.dataentity.resource;

public class ResManager {

    /** Returns the text itself: this stand-in holds no other languages. */
    public static String loadKDString(String text, String resourceId, String systemType, Object... args) {
        return text;
    }
}
