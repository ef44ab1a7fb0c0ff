/*
 * Lets the user set a password after registering. The uid and phone number arrive as intent
 * extras, the complete button unlocks at six characters, and a click sends the uid and the MD5
 * hash of the password through UserModel. MyUserModelResult receives the reply: on status 1 it
 * shows a toast and opens the avatar and nickname screen, and otherwise it shows the server's
 * message. The screen also finishes on EventBus message 510, the one posted when registration
 * login completes.
 */
package com.eltalin.xys.module.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.xys.R;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.net.UserModel;
import com.eltalin.xys.net.entry.ModifyPasswordResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.net.result.UserModelResult;
import com.eltalin.xys.util.MD5;
import com.eltalin.xys.util.ToastUtil;

public class SetPasswrodActivity extends BaseActivity {

    @BindView(R.id.login_input_password)
    EditText edtPassword;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.login_can_not_see)
    ImageView imgCanNotSee;

    String mPhoneNumber;
    int uid;
    /**
     * False means the password is masked; each click on the eye icon flips it.
     */
    boolean canSee;//眼睛状态

    private UserModel mUserModel = new UserModel(new MyUserModelResult());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        // With no extras, mPhoneNumber stays null and uid stays 0, which is then sent with the
        // request.
        if (bundle != null) {
            mPhoneNumber = bundle.getString("phoneNumber");
            uid = bundle.getInt("uid");
        }

        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Five characters keep the button disabled and six enable it; deleting below six
                // disables it again.
                if (s.length() >= 6) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void start(Activity activity, String mPhoneNumber, int uid) {
        Intent intent = new Intent();
        intent.setClass(activity, SetPasswrodActivity.class);
        intent.putExtra("phoneNumber", mPhoneNumber);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_complete)
    void btnCompleteClicked() {
        // Only the MD5 hash of the typed text is sent, together with the uid from the intent.
        mUserModel.requestModifyPassword(uid, MD5.md5(edtPassword.getText().toString()));
    }

    @OnClick(R.id.back_login_in)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.login_can_not_see)
    void onCanNotSeeClick() {
        // The icon and the transformation are switched together, so the eye always matches whether
        // the text is readable.
        if (!canSee) {
            canSee = true;
            imgCanNotSee.setImageResource(R.drawable.password_to_login_see);
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            canSee = false;
            imgCanNotSee.setImageResource(R.drawable.password_to_login_can_not_see);
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onEventMainThread(Message message) {
        super.onEventMainThread(message);
        // Closes this screen when registration login completes elsewhere.
        if (message.what == 510) {
            finish();
        }
    }

    /**
     * Both overloads treat status 1 as success and move on to the avatar and nickname screen; any
     * other status shows the content string from the reply.
     */
    class MyUserModelResult extends UserModelResult {
        @Override
        public void requestModifyPasswordResult(StatusResult data) {
            if (data.getStatus() == 1) {
                ToastUtil.showToast("设置成功");
                RegisterAvatarNicknameActivity.startActivity(SetPasswrodActivity.this);
            } else {
                ToastUtil.showToast(data.getContent());
            }
        }

        @Override
        public void requestModifyPasswordResult(ModifyPasswordResult data) {
            if (data.getStatus() == 1) {
                ToastUtil.showToast("设置成功");
                Message.obtain();
                RegisterAvatarNicknameActivity.startActivity(SetPasswrodActivity.this);
            } else {
                ToastUtil.showToast(data.getContent());
            }
        }
    }
}
