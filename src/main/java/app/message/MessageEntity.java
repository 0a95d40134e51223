/*
 * Mutable message record of type, version and text data; version is only set through its setter or
 * copy and otherwise stays 0.
 */
package app.message;

/**
 * MessageData
 */
public class MessageEntity implements Message {

    public int type;
    public int version;
    public String dataMessage;

    public MessageEntity() {

    }

    /**
     * Returns a new entity with the same three values; the data String reference is shared, and
     * Strings cannot change.
     */
    public MessageEntity copy() {
        MessageEntity entity = new MessageEntity();
        entity.setDataMessage(this.dataMessage);
        entity.setType(this.type);
        entity.setVersion(this.version);

        return entity;
    }

    public MessageEntity(int type) {
        this.type = type;
    }

    public MessageEntity(int type, String data) {
        this.type = type;
        this.dataMessage = data;
    }

    public String getDataMessage() {
        return dataMessage;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setDataMessage(String dataMessage) {
        this.dataMessage = dataMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
