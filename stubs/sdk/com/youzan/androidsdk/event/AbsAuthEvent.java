// Stand-in for the Youzan (有赞) shop SDK's log-in event, which Maven Central does not serve: the type the app names.
package com.youzan.androidsdk.event;

import android.content.Context;

/** The shop asks the app to log its user in; the app passes it to YouzanLoginPresenter. */
public abstract class AbsAuthEvent {

    /** The shop page asks for the app's user; needLogin: the page can't go on without one. */
    public abstract void call(Context context, boolean needLogin);
}
