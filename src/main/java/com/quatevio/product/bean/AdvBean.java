package com.quatevio.product.bean;

import java.io.Serializable;

/**
 * An advertisement of a column ("adv" of the article and video replies): its title, picture and
 * the page it opens.
 */
public class AdvBean implements Serializable {
    public int advID;
    public int columnID;
    public String title;
    public String imgUrl;
    public String contentUrl;
    public int type;
    public int articleType;
}
