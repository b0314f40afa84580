/*
 * Describes one banner entry with an id, a description, an image path, content, a link and
 * category fields, all strings.
 */
package com.sample.ray.baselayer.data;

public class OpenScreenBean {


    /**
     * bannerId : aad239f2-b2e1-4e9f-be15-3940851366d3
     * description : fweggergeg
     * url : /Images/804ff347-b45d-40fc-aafd-7a4702timg6.jpg
     * content :
     * href :
     */

    public String bannerId;
    public String description;
    public String url;
    public String content;
    public String href;

    public String category;
    public String categoryType;

    public String categoryId;
    public String categoryName;

    @Override
    public String toString() {
        // Concatenating with "" turns a null bannerId into the text "null" instead of returning
        // null.
        return bannerId + "";
    }
}
