/*
 * Describes one group of a photo gallery: its id, title, cover image URL, position, total and
 * image list. It also has a selected flag that the constructor does not set.
 */
package com.quatevio.product.newsdetail.model;

import com.quatevio.product.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * 组图分组信息
 */
public class ImageGroup {
    public int groupId;
    public int position;
    public String title;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images;
    public String imageUrl;
    public int total;

    public boolean selected;
    /**
     * selected starts as false here. The images list is stored as the same object the caller
     * passed in.
     */
    public ImageGroup(int groupId,
                      int total,
                      String title,
                      String imageUrl,
                      int position,
                      ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images) {
        super();
        this.groupId = groupId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.position = position;
        this.images = images;
        // total comes straight from the caller and is not checked against the size of images.
        this.total = total;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImages() {
        return images;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public String getTitle() {
        return title;
    }

}
