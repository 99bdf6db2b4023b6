// Stand-in for the Pgyer update SDK (not served by any registry here): the offset between the local clock and the report server's clock.
package unnamed;

public class ServerClock {
    /** Offsets below this many milliseconds count as no drift. */
    public static long tolerance = 1000L;

    private static volatile long timeOffset;

    /** Local minus server time, in milliseconds. */
    public static void setTimeOffset(long offset) {
        timeOffset = offset;
    }


    /** The current time on the server's clock. */
    public static long now() {
        return System.currentTimeMillis() - timeOffset;
    }
}
