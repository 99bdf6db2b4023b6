/*
 * Holds a status envelope of code, message, time and untyped error whose data is a list of flat
 * DataBean items. Each item has ids, codes, names and labels, untyped value fields, a sort number,
 * a parent id and three boolean flags. Nothing here links items through parentId or orders them by
 * sortNo, so any tree or ordering is built by callers. All members are stored and returned as
 * given.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class DeviceServiceItemListResponse {

    private int code;
    private String message;
    private String time;
    private Object error;
    /**
     * Unlike the other responses in this package, data is a list rather than a single payload; it
     * is null when unset and may also be empty.
     */
    private List<DataBean> data;
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public Object getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so items can be passed on with Java serialization, but itemValue and
     * itemValueLabel, typed as Object, must then be null or Serializable.
     */
    public static class DataBean  implements Serializable {
        /**
         * Untyped values, so callers check instanceof before casting, and null is possible for
         * both.
         */
        private Object itemValue;
        private Object itemValueLabel;
        private String itemSupplement;
        /**
         * rightValue is a String and rightFlag is a boolean; the class keeps them independent and
         * checks neither against the other.
         */
        private String rightValue;
        private int sortNo;
        /**
         * parentId and itemId are plain ints. Unset values read 0, which callers can't tell apart
         * from a real 0.
         */
        private int parentId;
        private String itemCode;
        private String permissionCode;
        private String itemLabel;
        private String itemName;
        private boolean deletedFlag;
        private boolean rightFlag;
        /**
         * The property is named setDisplay, so under the bean rule of set or is plus the
         * capitalised property name its accessors become setSetDisplay and isSetDisplay.
         */
        private boolean setDisplay;
        private int itemId;
        public void setItemValue(Object itemValue) {
            this.itemValue = itemValue;
        }

        public void setItemValueLabel(Object itemValueLabel) {
            this.itemValueLabel = itemValueLabel;
        }

        public void setItemSupplement(String itemSupplement) {
            this.itemSupplement = itemSupplement;
        }

        public void setRightValue(String rightValue) {
            this.rightValue = rightValue;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public void setItemLabel(String itemLabel) {
            this.itemLabel = itemLabel;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setDeletedFlag(boolean deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setRightFlag(boolean rightFlag) {
            this.rightFlag = rightFlag;
        }

        public void setSetDisplay(boolean setDisplay) {
            this.setDisplay = setDisplay;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public Object getItemValue() {
            return itemValue;
        }

        public Object getItemValueLabel() {
            return itemValueLabel;
        }

        public String getItemSupplement() {
            return itemSupplement;
        }

        public String getRightValue() {
            return rightValue;
        }

        public int getSortNo() {
            return sortNo;
        }

        public int getParentId() {
            return parentId;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public String getItemLabel() {
            return itemLabel;
        }

        public String getItemName() {
            return itemName;
        }

        public boolean isDeletedFlag() {
            return deletedFlag;
        }

        public boolean isRightFlag() {
            return rightFlag;
        }

        /**
         * A bean mapper that derives property names from accessors sees setDisplay here, which
         * matches the field name.
         */
        public boolean isSetDisplay() {
            return setDisplay;
        }

        /**
         * Returns the int id as stored. Items compare by identity, so lookups by content should
         * compare this value.
         */
        public int getItemId() {
            return itemId;
        }
    }
}
