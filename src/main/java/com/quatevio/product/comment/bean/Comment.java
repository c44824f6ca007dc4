package com.quatevio.product.comment.bean;

import java.io.Serializable;

/**
 * A reply under a comment: who wrote what, and when.
 */
public class Comment implements Serializable {
    public int commentID;
    public String userName;
    public String content;
    public String createTime;
}
