/*
 * Applies the outcome of PersonalInfo's profile requests, as posted by PersonalInfoUploadCallback.
 * The what field carries the result (1 success, 0 server refusal, -2 bad JSON) and arg1 carries
 * the request type. Failures show a notice and close the screen. On success, type 3 chains into
 * submitChanges(2); types 1 and 2 save the nickname, return whether the icon changed and finish.
 */
package com.qualarel.didi.business.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class PersonalInfoHandler extends Handler {

    final PersonalInfo personalInfo;

    PersonalInfoHandler(PersonalInfo personalInfo)  {
        this.personalInfo = personalInfo;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The server answered with a status other than 1. lastInfo then holds the server's
            // "info" text.
            case 0:
                personalInfo.showNotice(
                        personalInfo.lastInfo, LoadingToast.LoadState.LOAD_FAILURE
                );
                personalInfo.finish();
                break;
            // The response data was not valid JSON. lastInfo is not updated on this path.
            case -2:
                personalInfo.showNotice(
                        personalInfo.getResources().getString(R.string.network_error), LoadingToast.LoadState.LOAD_FAILURE
                );
                personalInfo.finish();
                break;
            case 1:
                // Only arg1 values 1, 2 and 3 act; any other request type leaves the screen open
                // with no notice.
                switch (msg.arg1) {
                    case 1:
                        personalInfo.saveNickname();
                        personalInfo.showNotice(personalInfo.getResources().getString(R.string.change_success), LoadingToast.LoadState.LOAD_SUCCESS);
                        Intent intent = new Intent();
                        // The launching screen receives iconChanged under the ischangedIcon key
                        // together with RESULT_OK.
                        intent.putExtra("ischangedIcon",personalInfo.iconChanged);
                        personalInfo.setResult(Activity.RESULT_OK,intent);
                        personalInfo.finish();
                        break;
                    case 2:
                        // uploadPath holds the value that PersonalInfoUploadCallback stored from
                        // the data field of an earlier successful type 3 response.
                        Logger.error("upload", "pic>uploadPath33:" + personalInfo.uploadPath);
                        // Relative upload paths get the image host prepended
                        if (personalInfo.uploadPath.startsWith("http://")) {
                            personalInfo.pendingUser.setPhoto(personalInfo.uploadPath);
                        } else {
                            personalInfo.pendingUser.setPhoto("http://src.example/media"+personalInfo.uploadPath);
                        }
                        personalInfo.saveNickname();
                        personalInfo.showNotice(personalInfo.getResources().getString(R.string.change_success), LoadingToast.LoadState.LOAD_SUCCESS);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("ischangedIcon",personalInfo.iconChanged);
                        personalInfo.setResult(Activity.RESULT_OK,resultIntent);
                        personalInfo.finish();

                        break;
                    case 3:
                        // A type 3 success does not finish the screen; it calls submitChanges with
                        // 2, and the case 2 branch above is the one that reads the uploaded path.
                        personalInfo.submitChanges(2);
                        break;
                }
                break;
            // Any other what value closes the screen without a notice.
            default:
                personalInfo.finish();
                break;
        }
    }
}
