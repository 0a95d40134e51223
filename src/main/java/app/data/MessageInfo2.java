/*
 * Share payload given to ShareService.share, with fields title, content, icon, link, hserecomkey
 * and imInfo. It can be filled through setters after the no-argument constructor. It can also be
 * built by chaining calls on MessageInfoBuilder and calling build. The constructor then copies
 * each builder field into the new instance through the builder's static getters.
 */
package app.data;

public class MessageInfo2 {

    public String title;
    public String content;
    public String icon;
    public String link;
    public String hserecomkey;
    public String imInfo;

    public String getContent() {
        return content;
    }

    public String getHserecomkey() {
        return hserecomkey;
    }

    public String getIcon() {
        return icon;
    }

    public String getImInfo() {
        return imInfo;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHserecomkey(String hserecomkey) {
        this.hserecomkey = hserecomkey;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImInfo(String imInfo) {
        this.imInfo = imInfo;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Mutable builder whose setters each return this so calls can be chained. Any field not set
     * stays null in the built message.
     */
    public static class MessageInfoBuilder {

        public String title;
        public String content;
        public String icon;
        public String link;
        public String hserecomkey;
        public String imInfo;

        /**
         * Copies the builder's current field references, so reassigning a builder field afterwards
         * does not change a message already built.
         */
        public MessageInfo2 build() {
            return new MessageInfo2(this);
        }
        public MessageInfoBuilder setContent2(String content) {
            this.content = content;
            return this;
        }

        public MessageInfoBuilder setHserecomkey2(String hserecomkey) {
            this.hserecomkey = hserecomkey;
            return this;
        }

        public MessageInfoBuilder setIcon2(String icon) {
            this.icon = icon;
            return this;
        }

        public MessageInfoBuilder setImInfo2(String imInfo) {
            this.imInfo = imInfo;
            return this;
        }

        public MessageInfoBuilder setLink3(String link) {
            this.link = link;
            return this;
        }

        public MessageInfoBuilder setTitle2(String title) {
            this.title = title;
            return this;
        }


        /**
         * Static readers that take the builder as an argument; the MessageInfo2 builder
         * constructor reads all six fields through them.
         */
        public static String getTitle2(MessageInfoBuilder messageInfoBuilder) {
            return messageInfoBuilder.title;
        }

        public static String getContent2(MessageInfoBuilder messageInfoBuilder) {
            return messageInfoBuilder.content;
        }

        public static String getIcon2(MessageInfoBuilder messageInfoBuilder) {
            return messageInfoBuilder.icon;
        }

        public static String getLink2(MessageInfoBuilder messageInfoBuilder) {
            return messageInfoBuilder.link;
        }

        public static String getHserecomkey2(MessageInfoBuilder messageInfoBuilder) {
            return messageInfoBuilder.hserecomkey;
        }

        public static String getImInfo2(MessageInfoBuilder messageInfoBuilder) {
            return messageInfoBuilder.imInfo;
        }
    }

    /**
     * Copies all six fields. A null builder throws NullPointerException at the first getter call.
     */
    public MessageInfo2(MessageInfoBuilder messageInfoBuilder) {
        this.title = MessageInfoBuilder.getTitle2(messageInfoBuilder);
        this.content = MessageInfoBuilder.getContent2(messageInfoBuilder);
        this.icon = MessageInfoBuilder.getIcon2(messageInfoBuilder);
        this.link = MessageInfoBuilder.getLink2(messageInfoBuilder);
        this.hserecomkey = MessageInfoBuilder.getHserecomkey2(messageInfoBuilder);
        this.imInfo = MessageInfoBuilder.getImInfo2(messageInfoBuilder);
    }

    /**
     * Leaves every field null; they are then filled through the setters.
     */
    public MessageInfo2() {
    }
}
