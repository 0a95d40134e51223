package shop;

/**
 * Event posted on the event bus when a store is picked; carries its code and name.
 */
public class ShopSelectEvent {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
