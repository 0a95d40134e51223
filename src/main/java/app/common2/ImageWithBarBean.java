package app.common2;

/**
 * An image the H5 page asks to save (with its QR bar), read from the page's JSON.
 */
public class ImageWithBarBean {

    private String imageurl;

    public ImageWithBarBean() {
    }

    public ImageWithBarBean(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
