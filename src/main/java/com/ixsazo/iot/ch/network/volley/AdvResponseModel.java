/*
 * Holds a response envelope: a success flag, a message, a message list and a single ResultBean.
 * The ResultBean carries two URLs, an image URL, two image names, a title and an id. Every member
 * is a plain accessor with no checks. Fields stay null, false or 0 until a setter or a field-based
 * mapper fills them.
 */
package com.ixsazo.iot.ch.network.volley;

import java.io.Serializable;
import java.util.List;

public class AdvResponseModel implements Serializable{

    private String msg;
    /**
     * ResultBean must stay Serializable. Otherwise Java serialization of this object fails on this
     * field.
     */
    private ResultBean result;
    private boolean success;
    /**
     * The element type is unknown here. For Java serialization to succeed, each element must be
     * Serializable at runtime.
     */
    private List<?> msgList;


    public String getMsg() {
        return msg;
    }

    public List<?> getMsgList() {
        return msgList;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Gives false both when the response said so and when no value was ever set, so the two cases
     * can't be told apart here.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgList(List<?> msgList) {
        this.msgList = msgList;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Static nested class, so it holds no reference to an enclosing response and can be built or
     * serialized on its own.
     */
    public static class ResultBean implements Serializable {

        private String appUrl;
        private String deskUrl;
        /**
         * An int, so it is 0 when unset rather than null.
         */
        private int id;
        private String imageAppName;
        private String imageDeskName;
        private String imageUrl;
        private String title;

        public String getAppUrl() {
            return appUrl;
        }

        public String getDeskUrl() {
            return deskUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageAppName() {
            return imageAppName;
        }

        public String getImageDeskName() {
            return imageDeskName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setDeskUrl(String deskUrl) {
            this.deskUrl = deskUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageAppName(String imageAppName) {
            this.imageAppName = imageAppName;
        }

        public void setImageDeskName(String imageDeskName) {
            this.imageDeskName = imageDeskName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
