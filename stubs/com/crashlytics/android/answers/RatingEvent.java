// Stand-in for Answers (Fabric, not served): a rating event.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent<RatingEvent> {
}
