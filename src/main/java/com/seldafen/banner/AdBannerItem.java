/*
 * Mutable holder for one advertising banner entry: an image URL, a click target URL, store URLs
 * for Android and iOS, a data name and number, several group and brand numbers, a promotion title
 * number and a keyword, all kept as strings. Every value comes in through the thirteen-argument
 * constructor and can be replaced through the matching setter; nothing is checked or converted, so
 * nulls and malformed values pass through unchanged. toString renders every field as name=value
 * pairs.
 */
package com.seldafen.banner;

public class AdBannerItem {
    /**
     * URL of the promotion image, as the constructor documentation describes it.
     */
    private String image;
    private String click_to_url;
    /**
     * Store links for Google Play and the Apple App Store, kept side by side with no check that
     * either is present.
     */
    private String google_play_url;
    private String apple_appstore_url;

    private String data_name;
    /**
     * Held as a string like the other number fields below; where an int is needed,
     * TypeHelper.safeParseInt turns null, empty or non-numeric text into 0.
     */
    private String data_no;
	private String golf_group_no;
	private String hotel_group_no;
	private String hotel_brand_no;
	private String poi_group_no;
	private String poi_brand_no;
	private String promotion_title_no;
	private String keyword;

    /**
     * constructor
     * @param image                 a url of this promotion image
     * @param click_to_url          a url string that you need go.
     * @param google_play_url       Google Play url
     * @param apple_appstore_url    App Store url
     * @param data_name             data name
     * @param data_no               data number string
     * @param golf_group_no         number string
     * @param hotel_group_no        number string
     * @param hotel_brand_no        number string
     * @param poi_group_no          number string
     * @param poi_brand_no          number string
     * @param promotion_title_no    number string
     * @param keyword               keyword string
     */
    public AdBannerItem(
            String image,
            String click_to_url,

            String google_play_url,
            String apple_appstore_url,

            String data_name,
            String data_no,


            String golf_group_no,
            String hotel_group_no,
            String hotel_brand_no,
            String poi_group_no,
            String poi_brand_no,
            String promotion_title_no,
            String keyword
    ) {

        // Each argument goes to the field of the same name; because all thirteen parameters are
        // Strings, two swapped arguments still compile and silently land in the wrong fields, so
        // the call order must follow the parameter list exactly.
        this.image = image;
        this.click_to_url = click_to_url;
        this.google_play_url = google_play_url;
        this.apple_appstore_url = apple_appstore_url;
        this.data_name = data_name;
        this.data_no = data_no;

        // The group, brand and title numbers are stored exactly as given, with no check that they
        // contain digits.
        this.golf_group_no = golf_group_no;
        this.hotel_group_no = hotel_group_no;
        this.hotel_brand_no = hotel_brand_no;
        this.poi_group_no = poi_group_no;
        this.poi_brand_no = poi_brand_no;
        this.promotion_title_no = promotion_title_no;
        this.keyword = keyword;
    }

    public String getImage() {
        return image;
    }

    /**
     * Each setter replaces one field and leaves the rest alone; a null argument is stored as it
     * is.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getClick_to_url() {
        return click_to_url;
    }

    public void setClick_to_url(String click_to_url) {
        this.click_to_url = click_to_url;
    }

    public String getGoogle_play_url() {
        return google_play_url;
    }

    public void setGoogle_play_url(String google_play_url) {
        this.google_play_url = google_play_url;
    }

    public String getApple_appstore_url() {
        return apple_appstore_url;
    }

    public void setApple_appstore_url(String apple_appstore_url) {
        this.apple_appstore_url = apple_appstore_url;
    }

    public String getData_name() {
        return data_name;
    }

    public void setData_name(String data_name) {
        this.data_name = data_name;
    }

    public String getData_no() {
        return data_no;
    }

    public void setData_no(String data_no) {
        this.data_no = data_no;
    }

    public String getGolf_group_no() {
        return golf_group_no;
    }

    public void setGolf_group_no(String golf_group_no) {
        this.golf_group_no = golf_group_no;
    }

    public String getHotel_group_no() {
        return hotel_group_no;
    }

    public void setHotel_group_no(String hotel_group_no) {
        this.hotel_group_no = hotel_group_no;
    }

    public String getHotel_brand_no() {
        return hotel_brand_no;
    }

    public void setHotel_brand_no(String hotel_brand_no) {
        this.hotel_brand_no = hotel_brand_no;
    }

    public String getPoi_group_no() {
        return poi_group_no;
    }

    public void setPoi_group_no(String poi_group_no) {
        this.poi_group_no = poi_group_no;
    }

    public String getPoi_brand_no() {
        return poi_brand_no;
    }

    public void setPoi_brand_no(String poi_brand_no) {
        this.poi_brand_no = poi_brand_no;
    }

    public String getPromotion_title_no() {
        return promotion_title_no;
    }

    public void setPromotion_title_no(String promotion_title_no) {
        this.promotion_title_no = promotion_title_no;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        // Starts with the runtime class name, so a subclass prints its own name; null fields print
        // as the text null through string concatenation, giving output such as
        // com.seldafen.banner.AdBannerItem[image=null,...,keyword=null].
        return this.getClass().getName()
                + "["
                + "image=" + image
                + ",click_to_url=" + click_to_url
                + ",google_play_url=" + google_play_url
                + ",apple_appstore_url=" + apple_appstore_url
                + ",data_name=" + data_name
                + ",data_no=" + data_no
                + ",golf_group_no=" + golf_group_no
                + ",hotel_group_no=" + hotel_group_no
                + ",hotel_brand_no=" + hotel_brand_no
                + ",poi_group_no=" + poi_group_no
                + ",poi_brand_no=" + poi_brand_no
                + ",promotion_title_no=" + promotion_title_no
                + ",keyword=" + keyword
                + "]";
    }
}
