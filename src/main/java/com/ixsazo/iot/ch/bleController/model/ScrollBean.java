/*
 * Row model for a sectioned list from the BaseRecyclerViewAdapterHelper library. A ScrollBean is
 * either a section header built from a flag and a title, or a content row wrapping one
 * ScrollItemBean with id, text, type, and low and up strings.
 */
package com.ixsazo.iot.ch.bleController.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {
    /**
     * The boolean goes to SectionEntity's header flag, whatever the parameter name says, and name
     * becomes the header text.
     */
    public ScrollBean(boolean selected, String name) {
        super(selected, name);
    }

    public ScrollBean(ScrollItemBean scrollItemBean) {
        super(scrollItemBean);
    }

    /**
     * low and up are kept as strings, as in FoodModel, so any numeric comparison needs parsing by
     * the caller.
     */
    public static class ScrollItemBean {
        private int id;
        private String text;
        private String type;
        private String low;
        private String up;

        public ScrollItemBean(int id, String text, String type, String low, String up) {
            this.id = id;
            this.text = text;
            this.type = type;
            this.low = low;
            this.up = up;
        }

        public int getId() {
            return id;
        }

        public String getLow() {
            return low;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getUp() {
            return up;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }
}
