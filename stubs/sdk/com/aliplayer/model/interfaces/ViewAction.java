// Stand-in for the Aliyun player UI kit (com.aliplayer.model, vendored, not on Maven Central): how a control view hides.
package com.aliplayer.model.interfaces;

public interface ViewAction {
    enum HideType { Normal, End }

    void hide(HideType hideType);
}
