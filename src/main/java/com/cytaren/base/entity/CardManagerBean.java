/*
 * Mutable bean listing a user's cards in two lists, vipCard and courseCard. VipCardBean holds
 * three strings. CourseCardBean mixes private fields that have getters with public fields, and
 * nests the display data: a corner tip (TextTip), a boxed hint (TextHint) and an upgrade button
 * (UpgradeUrl). A TextTip can open a PopUpTip dialog whose Buttons can each open a further
 * PopUpTip, so the dialog structure can nest to any depth and ends where a popUpTip is null. All
 * nested classes are static, so none of them holds a reference to an outer instance.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CardManagerBean {

    /**
     * vipCard : 会员专属
     * courseCard : 课程卡
     */

    private List<VipCardBean> vipCard;
    private List<CourseCardBean> courseCard;

    public List<CourseCardBean> getCourseCard() {
        return courseCard;
    }

    public void setCourseCard(List<CourseCardBean> courseCard) {
        this.courseCard = courseCard;
    }

    public List<VipCardBean> getVipCard() {
        return vipCard;
    }

    public void setVipCard(List<VipCardBean> vipCard) {
        this.vipCard = vipCard;
    }

    /**
     * manual, number and amount are all strings; amount is not parsed here.
     */
    public static class VipCardBean {
        private String manual;
        private String number;
        private String amount;

        public String getManual() {
            return manual;
        }

        public void setManual(String manual) {
            this.manual = manual;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Several fields (cardId, expiration_time, textTip, textHint, upgradeUrl) are public and also
     * have accessors, so they can be changed either way, while title_pic, id, name and type are
     * reachable only through their accessors.
     */
    public static class CourseCardBean {

        /**
         * 是否是赠送卡，要先判断赠送卡
         */
        public boolean isGiveaway;
        /**
         * 是否过期
         */
        public boolean isExpired;
        /**
         * 右上角提示信息
         */
        public TextTip textTip;
        public TextHint textHint;
        /**
         * 权益升级右下角按钮
         */
        public UpgradeUrl upgradeUrl;
        /**
         * cardId and id are separate fields with separate accessors; neither is derived from the
         * other.
         */
        private String title_pic;
        public String cardId;
        private String id;
        private String name;
        private String type;
        /**
         * Expiry is kept as an unparsed string beside the separate isExpired flag, and nothing
         * here keeps the two in step.
         */
        public String expiration_time;

        public UpgradeUrl getUpgradeUrl() {
            return upgradeUrl;
        }

        public void setUpgradeUrl(UpgradeUrl upgradeUrl) {
            this.upgradeUrl = upgradeUrl;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public void setTitle_pic(String title_pic) {
            this.title_pic = title_pic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        /**
         * The method shares its name with the boolean field; Java allows this, and the setter for
         * the field is setExpired, not setIsExpired.
         */
        public boolean isExpired() {
            return isExpired;
        }

        public void setExpired(boolean expired) {
            isExpired = expired;
        }

        /**
         * Same naming as isExpired: the getter is isGiveaway() and the setter is setGiveaway,
         * while the field itself is public.
         */
        public boolean isGiveaway() {
            return isGiveaway;
        }

        public void setGiveaway(boolean giveaway) {
            isGiveaway = giveaway;
        }

        public TextTip getTextTip() {
            return textTip;
        }

        public void setTextTip(TextTip textTip) {
            this.textTip = textTip;
        }


        public TextHint getTextHint() {
            return textHint;
        }

        public void setTextHint(TextHint textHint) {
            this.textHint = textHint;
        }


        /**
         * 框框提示
         */
        public static class TextHint {
            /**
             * value, color and background are plain strings; no colour format is parsed or checked
             * here.
             */
            public String value;
            public String color;
            public String background;
        }


        /**
         * 升级到SVIP
         */
        public static class UpgradeUrl {

            /**
             * Both parts are plain public fields with no accessors.
             */
            public String linkUrl;
            public String buttonTxt;
        }


        /**
         * 七日内权益卡到期的文案
         */
        public static class TextTip {

            // 文本颜色
            public String fontColor;

            // 字体粗细
            public String fontWeight;


            // 按钮点击action，嵌入式结构
            public PopUpTip popUpTip;

            // 显示正文
            public String primaryText;

            // 背景颜色
            public String backgroundColor;

            // 点击事件
            public String action;

            // 原生理应用跳转时有
            public String text;
            // H5 链接跳转时有
            public String url;

            /**
             * A dialog whose buttons list may be null or empty; each button can hold its own
             * PopUpTip, which is where the recursion comes from.
             */
            public static class PopUpTip {
                // 对话框标题
                public String title;
                // 对话框内容
                public String content;
                // 对话框内按钮
                public List<Buttons> buttons;
                // 对话框说明
                public String desc;


                /**
                 * Buttons has the same eight fields as TextTip, but it is a separate class; it
                 * adds getters and setters for every field, while TextTip has none, so the two
                 * cannot be handled through one shared type.
                 */
                public static class Buttons {

                    // 文本颜色
                    public String fontColor;

                    // 字体粗细
                    public String fontWeight;


                    // 按钮点击action，嵌入式结构
                    public PopUpTip popUpTip;

                    // 显示正文
                    public String primaryText;

                    // 背景颜色
                    public String backgroundColor;

                    // 点击事件
                    public String action;

                    // 原生理应用跳转时有
                    public String text;
                    // H5 链接跳转时有
                    public String url;

                    public String getBackgroundColor() {
                        return backgroundColor;
                    }

                    public void setBackgroundColor(String backgroundColor) {
                        this.backgroundColor = backgroundColor;
                    }

                    public String getPrimaryText() {
                        return primaryText;
                    }

                    public void setPrimaryText(String primaryText) {
                        this.primaryText = primaryText;
                    }

                    /**
                     * A non-null value here means this button opens a nested dialog, so any walk
                     * through the tree has to follow this link until it is null.
                     */
                    public PopUpTip getPopUpTip() {
                        return popUpTip;
                    }

                    public void setPopUpTip(PopUpTip popUpTip) {
                        this.popUpTip = popUpTip;
                    }

                    public String getAction() {
                        return action;
                    }

                    public void setAction(String action) {
                        this.action = action;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getFontColor() {
                        return fontColor;
                    }

                    public void setFontColor(String fontColor) {
                        this.fontColor = fontColor;
                    }

                    public String getFontWeight() {
                        return fontWeight;
                    }

                    public void setFontWeight(String fontWeight) {
                        this.fontWeight = fontWeight;
                    }
                }
            }


        }

    }
}
