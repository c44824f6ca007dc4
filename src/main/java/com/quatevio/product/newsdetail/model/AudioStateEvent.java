/*
 * Holds an audio player's state flags together with the news id, the response and the detail map
 * they refer to, as public fields with no behaviour.
 */
package com.quatevio.product.newsdetail.model;

import com.quatevio.product.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

/**
 * 音频状态事件
 */

public class AudioStateEvent {

  public   boolean isNewDetail;
   public boolean isStop;
   public boolean isPlaying;
   public  boolean isKill;
   public boolean isCompletion;
   public  String newsId;
   public NewsDetailResponse newsDetailResponse;
   public  HashMap<String,String>  newsDetailInfo;

}
