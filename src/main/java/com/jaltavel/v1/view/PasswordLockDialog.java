/*
 * Shows a lock popup that either sets up a note lock or checks one; a mode of 1 unlocks and any
 * other value runs setup. Setup takes a gesture, or a four-digit PIN typed twice, and keeps it in
 * drawnDigits with each digit XORed with 13. Next stores these as JSON along with the lock type,
 * then the popup moves to a security question whose answer is saved on Done. Unlock reads the JSON
 * back, XORs each value again to recover the original, and checks it against a drawn gesture or
 * the typed PIN.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.GsonUtils;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.PasswordLockDialogBinding;
import com.jaltavel.v1.view.gesturelock.GestureLockLayout;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class PasswordLockDialog extends BaseItemView {
    PasswordLockDialogBinding binding;

    public PasswordLockDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public View createContentView() {
        binding = PasswordLockDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Gesture nodes recovered in unlock mode, each being a stored value XORed with 13 again.
     */
    int[] gestureAnswer;
    /**
     * Masked digits waiting to be saved by Next. They are filled either from the PIN field or from
     * the last gesture set.
     */
    ArrayList<String> drawnDigits = new ArrayList<>();
    /**
     * The unlock-mode PIN, built by appending each recovered value to this initially empty string.
     */
    String savedPassword="";
    /**
     * The first PIN typed during setup. While it is empty, the next four digits count as the first
     * entry rather than the confirmation.
     */
    String pendingPassword = "";


    /**
     * Lights one dot per typed character, up to the number of dot children. For each FrameLayout,
     * child 0 is shown and child 1 turns solid blue, so each FrameLayout needs at least two
     * children. resetDots runs first so dots left over from a longer entry go dark.
     */
    private void highlightDots(){
        resetDots();
        for(int i=0; i<binding.etPassword.length() && binding.llDots.getChildCount()>i; i++){
           View view = binding.llDots.getChildAt(i);
           if (!(view instanceof FrameLayout)) {
               continue;
           }
           FrameLayout frameLayout = (FrameLayout)view;
            View frontView = frameLayout.getChildAt(0);
            frontView.setVisibility(View.VISIBLE);
            View backView = frameLayout.getChildAt(1);
            backView.setBackgroundColor(Color.parseColor("#0085FF"));
        }
    }

    /**
     * Returns every dot to its empty look: child 0 is hidden and child 1 takes the same blue at
     * alpha 0x66, about 40%.
     */
    private void resetDots(){
        for(int i=0; i<binding.llDots.getChildCount(); i++){
            View view = binding.llDots.getChildAt(i);
            if (!(view instanceof FrameLayout)) {
                continue;
            }
            FrameLayout frameLayout = (FrameLayout)view;
            View frontView = frameLayout.getChildAt(0);
            frontView.setVisibility(View.INVISIBLE);
            View backView = frameLayout.getChildAt(1);
            backView.setBackgroundColor(Color.parseColor("#660085FF"));
        }
    }

    public <T> void show(int mode, View decorView, IOnClickCallback<T> callback) {
        // ADJUST_RESIZE makes the window resize around the soft keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.setupControls(decorView, callback);
        // If the base view produced no popup, none of the listeners are attached.
        if (popupWindow == null)
            return;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The gesture pad height is 90% of the screen width; on a 1080 px wide screen that gives
        // 972 px.
        int adaptHeight = (int) (width * 0.9f);

        binding.gestureLock.getLayoutParams().height = adaptHeight;
        binding.gestureLock.requestLayout();
        binding.btnNext.setOnClickListener(v->{
            // A visible PIN field means PIN mode. Each typed character is parsed to an int and
            // XORed with 13, so PIN 1234 is stored as 12, 15, 14, 9. In gesture mode, drawnDigits
            // already holds the masked nodes from onSetFinished.
            if(binding.llPassword.getVisibility() == View.VISIBLE){
                // 密码方式，重新判断密码
                drawnDigits.clear();
                for(int i=0; i<binding.etPassword.length(); i++){
                    String charStr = ""+binding.etPassword.getText().charAt(i);
                    int orgAsc = Utility.getSafeInt32(charStr);
                    int maskedAsc = 13 ^ orgAsc;
                    drawnDigits.add(String.valueOf(Utility.getSafeInt32(maskedAsc)));
                }
                SPUtils.getInstance().put(PrefKeys.lockTypeKey, PrefKeys.lockTypePassword);
            }else{
                // 手势方式
                SPUtils.getInstance().put(PrefKeys.lockTypeKey, PrefKeys.lockTypeGesture);
            }
            // One key holds either kind of secret, and lockTypeKey tells unlock mode how to read
            // it. After saving, the lock layout gives way to the question step.
            SPUtils.getInstance().put(PrefKeys.lockPasswordKey, GsonUtils.toJson(drawnDigits));
            binding.layoutLock.setVisibility(View.GONE);
            binding.layoutQuestion.setVisibility(View.VISIBLE);
            binding.etAnswer.requestFocus();
        });

        if (mode == 1) {
            binding.gestureLock.setMode(1);
            binding.tvTitle.setText(R.string.unlock_note);
            binding.tvSwitchMode.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.GONE);
            // The stored JSON is a list of strings such as ["12","15"]. optInt turns each one back
            // into a number, and XOR with 13 restores 1 and 2, so savedPassword becomes "12".
            String passwordStr = SPUtils.getInstance().getString(PrefKeys.lockPasswordKey);
            try {
                JSONArray jsonArr = new JSONArray(passwordStr);
                gestureAnswer = new int[jsonArr.length()];
                for (int i = 0; i < jsonArr.length(); i++) {
                    int orgAsc = Utility.getSafeInt32(jsonArr.optInt(i));
                    int maskedAsc = 13 ^ orgAsc;
                    gestureAnswer[i] = maskedAsc;
                    savedPassword += String.valueOf(gestureAnswer[i]);
                }
                // A gesture lock gets the recovered nodes as the answer to match. Otherwise the
                // PIN field replaces the gesture pad and receives focus and the keyboard 50 ms
                // later.
                int lockType = SPUtils.getInstance().getInt(PrefKeys.lockTypeKey);
                if (lockType == PrefKeys.lockTypeGesture) {
                    binding.gestureLock.setAnswer(gestureAnswer);
                } else {
                    binding.gestureLock.setVisibility(View.GONE);
                    binding.llPassword.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            binding.etPassword.requestFocus();
                            Utility.showInput(context, binding.etPassword);
                        }
                    }, 50);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        binding.gestureLock.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            @Override
            public void onDrawFailed(int retryCount, int totalChances) {
                // A failed draw turns the hint red and clears the pad for another try; the retry
                // counts are not used.
                binding.tvHint.setTextColor(Color.parseColor("#FF5050"));
                binding.gestureLock.reset();
            }

            @Override
            public void onFirstDrawFinished(List<Integer> answer) {
                // The first setup drawing is cleared, and the hint asks the user to draw it again
                // for comparison.
                binding.gestureLock.reset();
                binding.tvHint.setTextColor(Color.parseColor("#76828B"));
                binding.tvHint.setText(R.string.draw_image_again);
            }

            @Override
            public void onSetFinished(boolean isMatched, List<Integer> answer) {
                // When the two drawings differ, setup starts over. Next is enabled only on a
                // match, but drawnDigits is refilled with masked nodes either way; for example,
                // node 3 becomes 14.
                if(!isMatched){
                    // 两次手势不一样
                    Utility.toastMakeError(context, getString(R.string.please_re_start_draw));
                    binding.tvHint.setText(R.string.lastest_4);
                    binding.gestureLock.restartSetup();
                }
                binding.btnNext.setEnabled(isMatched);
                drawnDigits.clear();
                for(int i : answer)
                {
                    // 记录新的密码
                    drawnDigits.add(String.valueOf(13 ^ i));
                }
            }
        });

        binding.gestureLock.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            @Override
            public void onRetry(int retryCount) {
            }

            @Override
            public void onForgotPassword() {
            }

            @Override
            public void onVerifyFinished(boolean isMatched) {

                // Only a matching gesture closes the popup and reports "ok" to clickCallback.
                if (isMatched) {
                    dismiss();
                    clickCallback.onClick("ok");
                }
            }
        });

        binding.tvSwitchMode.setOnClickListener(v-> {
            // Both inputs are cleared when switching modes. The visibility of the gesture pad
            // decides which way to switch: the PIN side opens the keyboard and the gesture side
            // hides it.
            binding.gestureLock.reset();
            binding.etPassword.setText("");
            // Next waits for the new mode's entry, so a gesture set before cannot save a half PIN.
            binding.btnNext.setEnabled(false);
            if(binding.gestureLock.getVisibility() == View.VISIBLE){
                binding.gestureLock.setVisibility(View.GONE);
                binding.llPassword.setVisibility(View.VISIBLE);
                binding.tvSwitchMode.setText(R.string.use_gesture_lock);
                binding.tvHint.setText(R.string.input_digit_num_4);
                binding.tvTitle.setText(R.string.set_password);
                binding.etPassword.setFocusable(true);
                binding.etPassword.requestFocus();
                Utility.showInput(context, binding.etPassword);
            }else{
                binding.gestureLock.setVisibility(View.VISIBLE);
                binding.llPassword.setVisibility(View.GONE);
                binding.tvSwitchMode.setText(R.string.use_password_lock);
                binding.tvHint.setText(R.string.lastest_4);
                binding.tvTitle.setText(R.string.draw_image);
                Utility.hiddenInput(context, binding.etPassword);
            }
        });

        binding.llPassword.setOnClickListener(v->{
            // Tapping the PIN area makes etPassword focusable, focuses it and opens the keyboard,
            // since the digits are typed there rather than into the dots.
            binding.etPassword.setFocusable(true);
            binding.etPassword.setFocusableInTouchMode(true);
            binding.etPassword.requestFocus();
            Utility.showInput(context, binding.etPassword);
        });

        // 重置按键的内容
        resetDots();
        // 设置密码输入框的监听
        binding.etPassword.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){
                // In unlock mode a four-character entry is compared with savedPassword. A wrong
                // entry keeps the dots lit, shows an error and is cleared 100 ms later; the
                // clearing re-enters this watcher with an empty field, which resets the dots.
                if (mode == 1) {
                    // 试图解锁，判断是否相应
                    if(s.length()==4){
                        if(binding.etPassword.getText().toString().equals(savedPassword)){
                            // 与当前密码相等
                            dismiss();
                            clickCallback.onClick("ok");
                        } else {
                            highlightDots();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    binding.etPassword.setText("");
                                }
                            }, 100);
                            Utility.toastMakeError(context, context.getString(R.string.password_err));
                        }
                    }else{
                        highlightDots();
                    }
                } else {
                    // 设置密码，第一次输入，第二次校验
                    if(Utility.isNullOrEmpty(pendingPassword)) {
                        // 第一次设置密码
                        if (binding.etPassword.length() == 4) {
                            // The first four setup digits become pendingPassword, and 80 ms later
                            // the field and dots are cleared for the confirmation.
                            binding.tvHint.setText(R.string.input_digit_num_again);
                            pendingPassword = binding.etPassword.getText().toString();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    binding.etPassword.setText("");
                                    resetDots();
                                }
                            }, 80);
                        }
                    } else {
                        // 第二次设置密码，密码一致才能保存
                        if (binding.etPassword.length() == 4) {
                            // A matching confirmation enables Next. A different one drops
                            // pendingPassword, so the next four digits count as a fresh first
                            // entry.
                            if(pendingPassword.equals(binding.etPassword.getText().toString())){
                                binding.btnNext.setEnabled(binding.etPassword.length() == 4);
                            }else{
                                Utility.toastMakeError(context, context.getResources().getString(R.string.input_not_same));
                                pendingPassword = "";
                                binding.etPassword.setText("");
                                binding.tvHint.setText(R.string.input_digit_num_4);
                            }
                        }
                    }
                    // Runs after every setup edit, so the dots follow the field's current length.
                    highlightDots();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }
        });

        binding.btnClose.setOnClickListener(v->dismiss());


        binding.tvQuestion.setOnClickListener(v -> {
            // The list is shifted by the question's screen y minus 154 dp and made 32 dp narrower
            // than the screen. SecurityQuestionListener saves the picked index and shows its text.
            int heightHelpQueOffset = Utility.dip2px(context, 154);
            int[] outLocation = new int[2];
            binding.tvQuestion.getLocationOnScreen(outLocation);
            XPopup.Builder builder = new XPopup.Builder(context).atView(v);
            builder.offsetY(outLocation[1] - heightHelpQueOffset);
            builder.hasShadowBg(false);
            builder.popupAnimation(PopupAnimation.ScrollAlphaFromTop);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            builder.popupWidth(screenWidth - Utility.dip2px(context, 32));
            builder.asAttachList(new String[]{getString(R.string.password_protect_question_0), getString(R.string.password_protect_question_1)},
                    new int[]{}, new SecurityQuestionListener(PasswordLockDialog.this), 0, 0, Gravity.BOTTOM).show();
        });

        binding.etAnswer.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // 只要有内容，就能点下个
                binding.btnDone.setEnabled(s.length() > 0);

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // 设置完成
        binding.btnDone.setOnClickListener(v -> {
            // 保存密保答案，并设置密码锁已开启的标识
            dismiss();
            // isEnableLockKey is set only here; the secret itself was already written when Next
            // was tapped.
            SPUtils.getInstance().put(PrefKeys.isEnableLockKey, true);
            SPUtils.getInstance().put(PrefKeys.passwordProtectAnswerKey, binding.etAnswer.getText().toString());
            ((IOnClickCallback) callback).onClick("");
        });
    }
}
