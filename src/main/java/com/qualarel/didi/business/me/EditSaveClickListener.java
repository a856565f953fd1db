/*
 * Save click handler for the nickname editor. It sends what 0 to the activity's handler, or shows
 * a failure notice when the changed nickname is empty.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;

/**
 * 编辑昵称保存修改
 */
class EditSaveClickListener implements View.OnClickListener {
    final PersonalEditActivity owner;
    @Override
    public void onClick(View v) {
        // The trimmed text is compared, so spaces added around the original nickname count as no
        // change and still save. The emptiness test below uses the untrimmed length.
        if (owner.originalNickname.equals(owner.nicknameEdit.getText().toString().trim())) {
            // 修改前和修改后的昵称相同
            owner.handler.sendEmptyMessage(0);
        } else {
            // 修改前和修改后的昵称不同
            if (owner.nicknameEdit.getText().equals("") || owner.nicknameEdit.getText().length() == 0) {
                // 昵称为空
                owner.showNotice(owner.getResources().getString(R.string.me_my_info_edit_nickname_toast), LoadState.LOAD_FAILURE);
            } else {
                // 昵称不为空，修改昵称
                owner.handler.sendEmptyMessage(0);
            }
        }
    }

    EditSaveClickListener(PersonalEditActivity personalEditActivity) {
        owner = personalEditActivity;
    }

}
