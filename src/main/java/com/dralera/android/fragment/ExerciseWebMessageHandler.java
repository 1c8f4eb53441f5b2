/*
 * Turns queued messages into actions on an exercise fragment, mostly by calling functions of a
 * uiCtrl object in the fragment's web view. The message's what code picks the action: switching
 * the shown item, signalling back, setting the background colour, or opening the similar-question
 * screen. The handler shares questionId, current and subject with the fragment, so a jump to
 * similar questions uses the id stored by the last content switch.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.dralera.android.activity.SimilarExerciseActivity;
import com.dralera.android.base.PausableHandler;
import com.dralera.android.util.Logger2;

public class ExerciseWebMessageHandler extends PausableHandler {

    public static final int SWITCH_CONTENT = 4100;
    public static final int SWITCH_BACKGROUND = 4098;
    public static final int ON_BACK = 4099;
    public static final int JUMP_TO_SIMILAR_QUESTION = 4097;

    final ExerciseFragment fragment;

    public ExerciseWebMessageHandler(ExerciseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            // obj becomes the question id (a null obj is stored as the text null) and arg1 the
            // current index; these are stored even when no web view exists, but the script call is
            // then dropped.
            case SWITCH_CONTENT: {
                fragment.questionId = String.valueOf(msg.obj);
                fragment.current = msg.arg1;
                if (fragment.webView != null) {
                    String commandUrl = "javascript:uiCtrl.switchContent('"
                            + fragment.getItemJson() + "')";
                    fragment.webView.loadUrl(commandUrl);
                }
                break;
            }
            case ON_BACK:
                if (fragment.webView != null) {
                    fragment.webView.loadUrl("javascript:uiCtrl.onBack()");
                }
                break;
            case SWITCH_BACKGROUND: {
                // obj is inserted without quotes, so it must already be a valid script expression;
                // with no web view yet the message is handed back to enqueue instead of being
                // lost.
                String commandUrl = "javascript:uiCtrl.switchBackgroundColor("
                        + msg.obj + ")";
                Logger2.debug("commandUrl:" + commandUrl);
                if (fragment.webView != null) {
                    fragment.webView.loadUrl(commandUrl);
                } else {
                    enqueue(msg);
                }
                break;
            }
            case JUMP_TO_SIMILAR_QUESTION: {
                Intent similarIntent = new Intent(
                        fragment.getActivity(),
                        SimilarExerciseActivity.class);
                Bundle similarBundle = new Bundle();
                similarBundle.putString("qid",
                        fragment.questionId);
                similarBundle.putInt("pageKemu",
                        fragment.subject);
                similarBundle.putInt("flag-type", 0);
                similarIntent.putExtras(similarBundle);
                // Started from the activity: a fragment's request reaches the activity's
                // onActivityResult with its fragment index in the high bits, never as 4097.
                fragment.getActivity().startActivityForResult(
                        similarIntent, 4097);
                break;
            }
            default:
                break;
        }
    }
}
