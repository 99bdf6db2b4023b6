// Stand-in for the Pgyer update SDK (not served by any registry here): the measured value of a performance event.
package unnamed;

public class PerformanceValue {
    private long value;

    public void setValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
