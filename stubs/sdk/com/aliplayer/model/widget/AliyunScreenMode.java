// Stand-in for the Aliyun player UI kit (com.aliplayer.model, vendored, not on Maven Central): small or full screen.
package com.aliplayer.model.widget;

public enum AliyunScreenMode { Small, Full }
