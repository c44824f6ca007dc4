package com.quatevio.product.common.reminder;

import java.io.Serializable;

/**
 * A live/activity start reminder: the article, its link and title, and the alarm time in ms.
 */
public class ReminderBean implements Serializable {
    private int fileId;
    private int linkID;
    private String title;
    private long alarm;

    public int getFileId() { return fileId; }

    public void setFileId(int fileId) { this.fileId = fileId; }

    public int getLinkID() { return linkID; }

    public void setLinkID(int linkID) { this.linkID = linkID; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public long getAlarm() { return alarm; }

    public void setAlarm(long alarm) { this.alarm = alarm; }
}
