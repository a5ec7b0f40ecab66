package model;

/**
 * One promoted app from the ad feed: its title, image URL and the link it opens.
 */
public class Item {

    /**
     * Set only in the constructor; the feed parser may leave the title or image empty.
     */
    private String title;
    private String image;
    private String link;

    public Item(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
