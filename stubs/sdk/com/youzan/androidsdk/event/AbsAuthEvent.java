// Stand-in for the Youzan (有赞) shop SDK's log-in event, which Maven Central does not serve: the type the app names.
package com.youzan.androidsdk.event;

/** The shop asks the app to log its user in; the app passes it to YouzanLoginPresenter. */
public abstract class AbsAuthEvent {
}
