/*
 * Holds paging state as plain mutable fields: a page index, a page mode and size, a has-next flag,
 * and start and end row keys as text. Nothing derives one field from another, so callers set each
 * one, and unset fields read as 0, false or null.
 */
package com.ixsazo.iot.ch.network.newModel;

public class PageInfoBean {

    private String endRowKey;
    private boolean hasNext;
    private int pageIndex;
    private int pageMode;
    private int pageSize;
    /**
     * Row keys are opaque text, and null means not set.
     */
    private String startRowKey;

    public String getEndRowKey() {
        return endRowKey;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageMode() {
        return pageMode;
    }

    public String getStartRowKey() {
        return startRowKey;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setEndRowKey(String endRowKey) {
        this.endRowKey = endRowKey;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Stored as given with no check, so a zero or negative size is kept.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartRowKey(String startRowKey) {
        this.startRowKey = startRowKey;
    }
}
