// Stand-in for Answers (Fabric, not served): a named event.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String mEventName;

    public CustomEvent(String eventName) {
        mEventName = eventName;
    }

    @Override
    public String toString() {
        return mEventName + " " + super.toString();
    }
}
