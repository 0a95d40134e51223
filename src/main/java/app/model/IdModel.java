/*
 * Mutable holder for a single string id, exposed both as a public field and through accessors.
 */
package app.model;

public class IdModel {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
