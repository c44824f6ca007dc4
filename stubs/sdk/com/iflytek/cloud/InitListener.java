// Stand-in for the iFlytek MSC speech SDK (not on Maven Central): the init callback; code 0 is success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
