/*
 * Records which security question was picked by storing its list position plus one, so the first
 * question is saved as 1, and shows the chosen text in the owner's question field.
 */
package com.jaltavel.v1.view;

import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

class SecurityQuestionListener implements OnSelectListener {
    final PasswordLockDialog owner;

    SecurityQuestionListener(PasswordLockDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int position, String text) {
        SPUtils.getInstance().put(PrefKeys.passwordProtectIndexKey, position+1);
        owner.binding.tvQuestion.setText(text);
    }
}
