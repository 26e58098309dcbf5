package model;

/** One banner of the home page: its image, title, link type and link. */
public class BannerItem {
    public String image;
    public String title;
    public String type;
    public String url;
}
