/*
 * Collects a new user's nickname, sex, birthday and country, checks them locally, then submits
 * them with the token the activity was launched with. onCreate reads the token and user id from
 * the launching Intent. onViewClicked toggles sex, opens a date dialog and a country picker whose
 * replies fill the birthday and country fields, and on the confirm button passes everything to
 * editBaseInfo. editBaseInfo rejects empty fields and anyone under 18, then calls the
 * edit-base-info endpoint. On success it stores the returned access token, opens
 * PerfectOtherInfoActivity and finishes this screen.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ChoiceDateDialog;
import com.hd.network_library.bean.EditNickBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class PerfectInformationActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.nick_name_edit)
    EditText nickNameEdit;
    @BindView(R.id.male_text_viwe)
    TextView maleTextViwe;
    @BindView(R.id.male_layout)
    LinearLayout maleLayout;
    @BindView(R.id.female_text_viwe)
    TextView femaleTextViwe;
    @BindView(R.id.female_layout)
    LinearLayout femaleLayout;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.choice_birthday_layout)
    FrameLayout choiceBirthdayLayout;
    @BindView(R.id.choice_country_layout)
    FrameLayout choiceCountryLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.male)
    ImageView iv_male;
    @BindView(R.id.female)
    ImageView iv_female;
    @BindView(R.id.country)
    TextView tv_country;
    @BindView(R.id.date)
    TextView tv_date;
    private String token;
    private String user_id;

    /**
     * The token and user id travel as Intent extras under the keys "token" and "user_id", which
     * onCreate reads back, so the keys on both sides must stay in step.
     */
    public static void launch(Activity mActivity,String token,String user_id){
        Intent intent = new Intent(mActivity,PerfectInformationActivity.class);
        intent.putExtra("token",token);
        intent.putExtra("user_id",user_id);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; before this call every @BindView field is still null.
        ButterKnife.bind(this);
        this.token = getIntent().getStringExtra("token");
        this.user_id = getIntent().getStringExtra("user_id");
        // Shows male as selected at start, matching the defaults isCheckMale = true and sex = "1";
        // only the icon is set here, not the label colour.
        iv_male.setBackgroundResource(R.mipmap.icon_male_selected);
    }

    /**
     * isCheckMale and sex change together in the toggle branches; sex is the value sent to the
     * server, "1" for male and "2" for female.
     */
    private boolean isCheckMale = true;
    private String sex = "1";
    /**
     * name, birthday and country stay null until the user supplies them, and editBaseInfo refuses
     * to submit while any of them is empty.
     */
    private String name;
    private String birthday;
    private String country;

    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Passed to the country picker and compared in onActivityResult to recognise that picker's
     * reply.
     */
    private final int REQUEST_COUNTRY_CODE = 6217;
    /**
     * Read once when the activity is created; it serves as today's date for the age check.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * One handler serves all five clickable views, choosing its branch by the id of the tapped
     * view.
     */
    @OnClick({R.id.choice_birthday_layout, R.id.choice_country_layout, R.id.female_layout, R.id.male_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_birthday_layout:
                ChoiceDateDialog choiceDateDialog = new ChoiceDateDialog(this, R.style.dialog);
                // The dialog returns the date as text, which is stored unchanged and later parsed
                // with the pattern yyyy-MM-dd in editBaseInfo, so the dialog must produce that
                // format.
                choiceDateDialog.setgetDateListener(new ChoiceDateDialog.GetDateListener() {
                    @Override
                    public void setDate(String date) {
                        birthday = date;
                        tv_date.setText(date);
                    }
                });
                choiceDateDialog.show();
                break;
            case R.id.choice_country_layout:
                ChoiceCountryOrAreaActivity.launch(PerfectInformationActivity.this,REQUEST_COUNTRY_CODE);
                break;
            case R.id.female_layout:
                // Acts only while male is selected, so tapping the sex that is already chosen does
                // nothing; it swaps both icons and label colours and sets sex to "2".
                if (isCheckMale) {
                    iv_female.setBackgroundResource(R.mipmap.icon_female_selected);
                    femaleTextViwe.setTextColor(Color.rgb(0xff, 0xd5, 0x21));
                    iv_male.setBackgroundResource(R.mipmap.icon_male_unselected);
                    maleTextViwe.setTextColor(Color.rgb(0xee, 0xee, 0xee));
                    sex = "2";
                    isCheckMale = false;
                }
                break;
            case R.id.male_layout:
                if (!isCheckMale) {
                    iv_female.setBackgroundResource(R.mipmap.icon_female_unselected);
                    femaleTextViwe.setTextColor(Color.rgb(0xee, 0xee, 0xee));
                    iv_male.setBackgroundResource(R.mipmap.icon_male_selected);
                    maleTextViwe.setTextColor(Color.rgb(0xff, 0xd5, 0x21));
                    sex = "1";
                    isCheckMale = true;
                }
                break;
            case R.id.sure_btn:
                // Without a token the request cannot be made for this account, so it stops with a
                // toast before reading any input.
                if(TextUtils.isEmpty(this.token)){
                    ToastUtils.show(this,"出错了,请联系客服");
                    return;
                }
                // Trimming makes a nickname made only of spaces count as empty in editBaseInfo.
                this.name = nickNameEdit.getText().toString().trim();
                //注册信息
                editBaseInfo(this.name, this.sex, this.birthday, this.country);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data from the country picker updates the country; a
        // cancelled pick keeps the previous choice.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_COUNTRY_CODE) {
                    country = data.getStringExtra("country");
                    tv_country.setText(country);
                }
            }
        }
    }

    /**
     * The checks run in order and the first failure shows a toast and returns, so at most one
     * message appears per tap.
     */
    private void editBaseInfo(String nick_name, String sex, String birth, String country) {
        if(TextUtils.isEmpty(nick_name)){
            ToastUtils.show(this,"请填写ID昵称");
            return;
        }

        if(TextUtils.isEmpty(birth)){
            ToastUtils.show(this,"请选择出生日期");
            return;
        }

        if(TextUtils.isEmpty(country)){
            ToastUtils.show(this,"请选择国籍");
            return;
        }
        // The progress dialog opens before the age check, so the under-18 branch has to dismiss it
        // itself.
        showProgressDialog("正在提交数据中,请稍候...");

        int nowYear = calendar.get(Calendar.YEAR);
        int nowMoth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar birthCalendar = Calendar.getInstance();
        Date birthDate = TimeUtils.stringToData(birth,"yyyy-MM-dd");
        birthCalendar.setTime(birthDate);
        int birthYear = birthCalendar.get(Calendar.YEAR);
        int birthMoth = birthCalendar.get(Calendar.MONTH) + 1;
        int birthDay = birthCalendar.get(Calendar.DAY_OF_MONTH);
        // True once this year's birthday has been reached, the birthday itself included.
        boolean isMonthDay = false;
        if (nowMoth > birthMoth) {
            isMonthDay = true;
        } else if (birthMoth == nowMoth) {
            if (nowDay >= birthDay) {
                isMonthDay = true;
            }
        }

        // Example: today is month 3 day 10 and the birth date is month 3 day 11, eighteen years
        // earlier; the year difference is 18, but the birthday is still ahead, so age becomes 17
        // and registration is refused. With birth day 10 the age stays 18 and the request goes
        // ahead.
        int age = nowYear - birthYear;
        if (!isMonthDay) {
            age--;
        }

        if(age < 18){
            dismissProgressDialog();
            ToastUtils.show(this,"18岁以上才能注册使用本app");
            return;
        }

        // On failure only the dialog closes and the error message is shown, leaving the form
        // filled in for another try.
        httpApi.editBaseInfo(token,nick_name,sex,birth,country).enqueue(new CallBack<EditNickBean>() {
            @Override
            public void success(EditNickBean response, String msg, int code) {
                dismissProgressDialog();
                ToastUtils.show(PerfectInformationActivity.this,msg);
                // The returned access_token replaces the one held in memory and is also cached, so
                // later requests use the new token.
                AccessTokenUtil.getInitialize().refreshToken(response.access_token);
                AccessTokenUtil.getInitialize().cacheToken(response.access_token);

                PerfectOtherInfoActivity.launch(getActivity(),0);
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(PerfectInformationActivity.this,errorMsg);
            }
        });
    }
}
