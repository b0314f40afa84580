package com.selvemex.android.chs.rxnet.rxbean;

public class OpenScreenBean {

    /**
     * categoryName : 首页广告轮播类型
     * categoryType : 3
     * categoryId : 345345345345345345
     * bannerId : 435345345345345345
     * description : 这个超级好玩
     * content : 内容内容
     * href : 提示
     * category : 2
     * url : http://pic7.nipic.com/20100611/5184820_041656064632_2.jpg
     */

    public String categoryName;
    public String categoryType;
    public String categoryId;
    public String bannerId;
    public String description;
    public String content;
    public String href;
    public String category;
    public String url;
    @Override
    public String toString() {
        // Concatenation turns a missing bannerId into the text "null", so toString never returns
        // null.
        return ""+bannerId;
    }
}
