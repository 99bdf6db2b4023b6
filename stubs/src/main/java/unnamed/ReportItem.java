// Stand-in for the Pgyer update SDK (not served by any registry here): one record for the report server (a performance event or an error).
package unnamed;

public class ReportItem {
    /** Record kind: 1280 performance, 1536 error. */
    private int type;
    /** Server-clock time of the record, in milliseconds. */
    private long time;
    private PerformanceEvent performance;
    private String errorType;
    private String errorMessage;
    private String stack;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public PerformanceEvent getPerformance() { return performance; }
    public void setPerformance(PerformanceEvent performance) { this.performance = performance; }
    public String getErrorType() { return errorType; }
    public void setErrorType(String errorType) { this.errorType = errorType; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getStack() { return stack; }
    public void setStack(String stack) { this.stack = stack; }
}
