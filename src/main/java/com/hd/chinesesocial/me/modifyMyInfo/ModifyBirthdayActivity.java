/*
 * Lets the user edit a nickname, sex and birthday, started for a result with the current values
 * and three lock flags. The birthday comes back from ChoiceDateDialog through a callback, and the
 * sex from ChoiceSexDialog as a message to UiHandler; both land in fields that confirm reads.
 * Confirm checks the three values and returns them, plus the birthday's year, with RESULT_OK; back
 * returns nothing.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ChoiceDateDialog;
import com.hd.chinesesocial.common.dialog.ChoiceSexDialog;
import com.hd.utils.android.ToastUtils;

/**
 * @Description：
 * 修改昵称，生日
 */

public class ModifyBirthdayActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.nick_name_edit)
    EditText nickNameEdit;
    @BindView(R.id.birthday_view)
    TextView birthdayView;
    @BindView(R.id.birthday_right_view)
    ImageView birthdayRightView;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.sex_view)
    TextView sexView;
    @BindView(R.id.sex_layout)
    FrameLayout sexLayout;


    private String nickName;
    private String birthday;
    private String sex;

    /**
     * Created in onCreate before initView and passed to each ChoiceSexDialog, whose messages it
     * turns into the sex value.
     */
    private UiHandler uiHandler;
    /**
     * Lock flags from the launch extras: 1 locks the field, any other value leaves it editable.
     */
    private int canEditName;
    private int canEditSex;
    private int canEditBirthday;

    /**
     * gender goes in as an int, while the result carries sex back as a String.
     */
    public static void launch(Activity activity, int requestCode, String nickName, int gender, String birthday, int canEditName, int canEditSex, int canEditBirthday) {
        Intent intent = new Intent(activity, ModifyBirthdayActivity.class);
        intent.putExtra("birthday", birthday);
        intent.putExtra("nickName", nickName);
        intent.putExtra("gender", gender);
        intent.putExtra("canEditName", canEditName);
        intent.putExtra("canEditSex", canEditSex);
        intent.putExtra("canEditBirthday", canEditBirthday);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_birthday);
        ButterKnife.bind(this);
        uiHandler = new UiHandler();
        initView();
    }


    public void initView() {
        // A missing flag defaults to 1, so a field stays locked unless the caller passes another
        // value.
        canEditName = getIntent().getIntExtra("canEditName", 1);
        canEditSex = getIntent().getIntExtra("canEditSex", 1);
        canEditBirthday = getIntent().getIntExtra("canEditBirthday", 1);

        if (canEditName == 1) {
            nickNameEdit.setEnabled(false);
        }
        // This must follow ButterKnife.bind in onCreate: setting a click listener makes a view
        // clickable again, which would undo the lock.
        if (canEditBirthday == 1) {
            birthdayLayout.setClickable(false);
        }

        if (canEditSex == 1) {
            sexLayout.setClickable(false);
        }

        nickName = getIntent().getStringExtra("nickName");
        birthday = getIntent().getStringExtra("birthday");
        // Turns the int gender into text: 1 gives "1", and a missing extra gives "-1", which
        // matches neither branch below and leaves sexView as laid out.
        sex = getIntent().getIntExtra("gender", -1) + "";
        if (!TextUtils.isEmpty(nickName)) {
            nickNameEdit.setText(nickName);
            nickNameEdit.setSelection(nickName.length());
        }
        if (!TextUtils.isEmpty(birthday)) {
            birthdayView.setText(birthday);
        }

        if (sex.equals("1")) {
            sexView.setText("男");
        } else if (sex.equals("2")) {
            sexView.setText("女");
        }
    }

    @OnClick({R.id.back_btn, R.id.birthday_layout, R.id.sex_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.birthday_layout:
                ChoiceDateDialog choiceDateDialog = new ChoiceDateDialog(this, R.style.dialog);
                choiceDateDialog.setgetDateListener(new ChoiceDateDialog.GetDateListener() {
                    @Override
                    public void setDate(String date) {
                        // Stored as the dialog gives it; confirm later splits it on "-".
                        birthday = date;
                        birthdayView.setText(birthday);
                    }
                });
                choiceDateDialog.show();
                break;
            case R.id.sex_layout:
                ChoiceSexDialog choiceSexDialog = new ChoiceSexDialog(this, R.style.dialog, uiHandler);
                choiceSexDialog.show();

                break;
            case R.id.sure_btn:
                // The name is read from the field only at confirm time; sex and birthday come from
                // the launch extras or the values the dialogs stored.
                nickName = nickNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showView(getContext(), "请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showView(getContext(), "请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showView(getContext(), "请选择出生年月日");
                    return;
                }

                nickName = nickNameEdit.getText().toString().trim();
                // The year is the text before the first "-": "1990-05-12" gives "1990", and a date
                // without "-" is returned whole as the year.
                String[] strings = birthday.split("-");
                Intent intent = new Intent();
                // Result keys differ from the launch keys: "nick_name" and "sex" here, against
                // "nickName" and "gender" going in.
                intent.putExtra("nick_name", nickName);
                intent.putExtra("sex", sex);
                intent.putExtra("birthday", birthday);
                intent.putExtra("year", strings[0]);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 1 and 2 set sex to "1" (男) and "2" (女), the same mapping initView uses; other
            // codes change nothing.
            switch (msg.what) {
                case 1:
                    sex = "1";
                    sexView.setText("男");
                    break;
                case 2:
                    sex = "2";
                    sexView.setText("女");
                    break;
            }
        }
    }
}
