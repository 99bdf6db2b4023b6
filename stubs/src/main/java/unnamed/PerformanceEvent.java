// Stand-in for the Pgyer update SDK (not served by any registry here): a performance measurement (type 1282 = cold-start time in ms).
package unnamed;

public class PerformanceEvent {
    private int type;
    private PerformanceValue value;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setValue(PerformanceValue value) {
        this.value = value;
    }

    public PerformanceValue getValue() {
        return value;
    }
}
