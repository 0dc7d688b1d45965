/*
 * Edits the filters for the online list. The caller passes the current city, country, gender,
 * emotion, sexual, position, age and height as intent extras. onCreate turns the coded values into
 * labels and restores the age bar and the height boxes. Edits then come from the seek bar, three
 * height check boxes, the nearby tap and pickers started for a result; onActivityResult maps
 * picked labels back to codes in the same fields. The confirm tap packs those fields into a result
 * intent, but only after some edit has set isRefresh; otherwise it just finishes.
 */
package com.hd.chinesesocial.onLine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.BidirectionalSeekBar;
import com.hd.chinesesocial.login.ChoiceCityActivity;
import com.hd.chinesesocial.login.ChoiceCountryOrAreaActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyProfessionActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class OnlineFilterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.jobcontainer)
    LinearLayout jobcontainer;
    @BindView(R.id.sexcontainer)
    LinearLayout ll_sexContainer;
    @BindView(R.id.sex)
    TextView tv_sex;
    @BindView(R.id.marriagecontainer)
    LinearLayout ll_marriageContainer;
    @BindView(R.id.marriage)
    TextView tv_marriage;
    @BindView(R.id.heightcontainer)
    LinearLayout ll_heightContainer;
    @BindView(R.id.height)
    TextView tv_height;
    @BindView(R.id.sexualcontainer)
    LinearLayout ll_sexualContainer;
    @BindView(R.id.sexual)
    TextView tv_sexual;
    @BindView(R.id.countrycontainer)
    LinearLayout ll_countryContainer;
    @BindView(R.id.country)
    TextView tv_country;
    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.height_check_btn_1)
    CheckBox heightCheckBtn1;
    @BindView(R.id.height_check_btn_2)
    CheckBox heightCheckBtn2;
    @BindView(R.id.height_check_btn_3)
    CheckBox heightCheckBtn3;
    @BindView(R.id.other_height_layout)
    LinearLayout otherHeightLayout;
    @BindView(R.id.choice_city_btn)
    TextView choiceCityBtn;
    @BindView(R.id.nearby)
    TextView tv_nearby;
    @BindView(R.id.define)
    TextView tv_define;
    @BindView(R.id.online_type_layout)
    LinearLayout onlineTypeLayout;
    /**
     * The four single-choice pickers (gender, marriage, height, sexual) share REQUEST_CODE_CHOICE
     * and are told apart by the "type" extra they return.
     */
    private final int REQUEST_CODE_CHOICE = 4731;
    private final int REQUEST_CODE_COUNTRY = 5719;
    private final int REQUEST_CODE_CITY = 1001;
    private final int REQUEST_CODE_PROFESSION = 1000;
    @BindView(R.id.seekBar_tg2)
    BidirectionalSeekBar seekBarPressure;
    @BindView(R.id.age_limit)
    TextView ageLimitTv;
    /**
     * gender, emotion and sexual hold the codes that are returned ("1", "2", "3"), while the
     * *String fields only hold the labels shown for them.
     */
    private String city;
    private String position;
    private String gender;
    private String emotion;
    private String genderString;
    private String emotionString;
    private String height;
    private String sexual;
    private String sexualString;
    /**
     * heightList is what confirm returns for height; tv_height only mirrors it, and each height
     * check box adds or removes its own text here.
     */
    private ArrayList<String> heightList = new ArrayList<>();
    private String country;
    /**
     * onCreate overwrites this default with the "age" extra, which is null when the caller gave
     * none.
     */
    private String age = "18-999";
    private int videoDisplay = 0;

    /**
     * The fragment starts the activity, so the result goes to the fragment's onActivityResult
     * under the caller's requestCode. The extra keys match those read in onCreate and written on
     * confirm; videoDisplay is read but never sent back.
     */
    public static void launch(Activity activity, OnlineFragment fragment, int requestCode,
                              String city, String country, String gender, String emotion,
                              String sexual, String position, String age, String height,
                              int videoDisplay) {
        Intent intent = new Intent(activity, OnlineFilterActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("country", country);
        intent.putExtra("gender", gender);
        intent.putExtra("emotion", emotion);
        intent.putExtra("sexual", sexual);
        intent.putExtra("position", position);
        intent.putExtra("age", age);
        intent.putExtra("height", height);
        intent.putExtra("videoDisplay", videoDisplay);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Set by any edit: seek bar, height box, picker result or the nearby tap. The confirm button
     * returns a result only when this is set, so the caller keeps its filters if nothing changed.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinefilter);

        ButterKnife.bind(this);

        iv_back.setOnClickListener(this);
        choiceCityBtn.setOnClickListener(this);
        ll_countryContainer.setOnClickListener(this);
        ll_sexContainer.setOnClickListener(this);
        ll_marriageContainer.setOnClickListener(this);
        ll_heightContainer.setOnClickListener(this);
        ll_sexualContainer.setOnClickListener(this);
        jobcontainer.setOnClickListener(this);
        tv_nearby.setOnClickListener(this);
        tv_define.setOnClickListener(this);

        city = getIntent().getStringExtra("city");
        country = getIntent().getStringExtra("country");
        gender = getIntent().getStringExtra("gender");
        emotion = getIntent().getStringExtra("emotion");
        sexual = getIntent().getStringExtra("sexual");
        position = getIntent().getStringExtra("position");
        videoDisplay = getIntent().getIntExtra("videoDisplay", 0);
        // Age is "min-max". For "20-40" the label is "20 - 40" and the bar is set to 20..40. For
        // "25-999" the max is over 60, so the label is "25 - 60+" and the bar is clamped to
        // 25..60.
        age = getIntent().getStringExtra("age");
        if (!TextUtils.isEmpty(age) && age.contains("-")) {
            String[] ageLimit = age.split("-");
            // Only an exact two-part split is used; "25-" splits to one part, so neither the label
            // nor the bar's default is set. A non-numeric part makes Integer.parseInt throw
            // NumberFormatException.
            if (ageLimit != null && ageLimit.length == 2) {
                if (Integer.parseInt(ageLimit[1]) <= 60) {
                    ageLimitTv.setText(ageLimit[0] + " - " + ageLimit[1]);
                    seekBarPressure.setDefault(mWidth - dip2px(getContext(), 35F),
                            Integer.parseInt(ageLimit[0]), Integer.parseInt(ageLimit[1]));
                } else {
                    ageLimitTv.setText(ageLimit[0] + " - 60+");
                    seekBarPressure.setDefault(mWidth - dip2px(getContext(), 35F),
                            Integer.parseInt(ageLimit[0]), 60);
                }
            }
        } else {
            // With no usable age, the bar shows 18..60 but age keeps the extra's value, so confirm
            // sends "" for a null age unless the bar is moved.
            seekBarPressure.setDefault(mWidth - dip2px(getContext(), 35F), 18, 60);
        }
        height = getIntent().getStringExtra("height");
        // The saved text, such as "A, B", is shown as given until a height box changes and the
        // label is rebuilt without spaces.
        tv_height.setText(height);

        // A non-empty city highlights the city button in yellow and greys "nearby"; an empty one
        // does the reverse, the same state the nearby tap sets.
        if (!TextUtils.isEmpty(city)) {
            TextPaint tp = tv_nearby.getPaint();
            tp.setFakeBoldText(false);
            tv_nearby.setText("附近");
            choiceCityBtn.setText(city);
            choiceCityBtn.setTextColor(Color.rgb(255, 213, 33));
            tv_nearby.setTextColor(Color.rgb(153, 153, 153));
        } else {
            TextPaint tp = tv_nearby.getPaint();
            tp.setFakeBoldText(true);
            tv_nearby.setText("附近");
            tv_nearby.setTextColor(Color.rgb(255, 213, 33));
            choiceCityBtn.setTextColor(Color.rgb(153, 153, 153));
        }

        if (!TextUtils.isEmpty(country)) {
            tv_country.setText(country);
        }

        // Codes "2" and "3" map to labels; any other non-empty code shows no label, though sexual
        // keeps the code.
        if (!TextUtils.isEmpty(sexual)) {
            if (sexual.equals("2")) {
                sexualString = "异性";
            } else if (sexual.equals("3")) {
                sexualString = "同性";
            } else {
                sexualString = null;
            }
            tv_sexual.setText(sexualString);
        }

        if (!TextUtils.isEmpty(emotion)) {
            if (emotion.equals("1")) {
                emotionString = "未婚";
            } else if (emotion.equals("2")) {
                emotionString = "已婚";
            } else if (emotion.equals("3")) {
                emotionString = "离异";
            } else {
                emotionString = null;
            }
            tv_marriage.setText(emotionString);
        }

        // The gender and emotion mappings are the reverse of those in onActivityResult case 0 and
        // case 1.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                genderString = "男";
            } else if (gender.equals("2")) {
                genderString = "女";
            } else {
                genderString = null;
            }
            tv_sex.setText(genderString);
        }

        // This restores the boxes before attaching their listeners, so the restore does not set
        // isRefresh.
        initHeightCheckBtn();

        // 0 shows the online-type row and any other value hides it; the value is not returned on
        // confirm.
        if (videoDisplay == 0) onlineTypeLayout.setVisibility(View.VISIBLE);
        else onlineTypeLayout.setVisibility(View.GONE);

        // The listener is attached last, after the bar has been given its starting range in
        // onCreate.
        initSeek();
    }

    public void initSeek() {
        seekBarPressure.setOnSeekBarChangeListener(new BidirectionalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int mixAge, int maxAge) {
                isRefresh = true;
                // For 30 and 45 the age is "30-45". For 30 and 60 it is "30-999" with label "30 -
                // 60+", the same form onCreate reads back as 60+.
                if (maxAge < 60) {
                    age = mixAge + "-" + maxAge;
                    ageLimitTv.setText(mixAge + " - " + maxAge);
                } else {
                    age = mixAge + "-999";
                    ageLimitTv.setText(mixAge + " - 60+");
                }
            }
        });
    }

    /**
     * 设置身高筛选
     */
    public void initHeightCheckBtn() {
        // Height is the list saved with ", " separators (as confirm writes it). A box is checked
        // when its text equals one of the entries. Entries that match no box stay in heightList.
        if (!TextUtils.isEmpty(height)) {
            String[] heights = height.split(",\\s*");
            if (heights.length > 0) {
                heightList.addAll(Arrays.asList(heights));
            }
            // Each entry checks at most one box (break). Entries with no matching box stay in
            // heightList and are returned on confirm.
            CheckBox[] checkBoxes = {heightCheckBtn1, heightCheckBtn2, heightCheckBtn3};
            for (int j = 0; j < heightList.size(); j++) {
                for (int i = 0; i < checkBoxes.length; i++) {
                    if (checkBoxes[i].getText().equals(heightList.get(j))) {
                        // No listener is set yet, so this neither sets isRefresh nor adds a second
                        // copy of the entry to heightList.
                        checkBoxes[i].setChecked(true);
                        break;
                    }
                }
            }
        }

        // Checking adds the box text to the end of heightList; unchecking removes the first equal
        // entry, so a value restored from the extra is removed once.
        heightCheckBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isRefresh = true;
                if (isCheck) {
                    heightList.add(heightCheckBtn1.getText().toString());
                } else {
                    heightList.remove(heightCheckBtn1.getText().toString());
                }

                // ["A", "B"] prints "[A, B]", which becomes "A,B"; spaces inside entries are
                // stripped too, and an empty list gives "".
                tv_height.setText(heightList.toString().replace("[", "").
                        replace("]", "").replace(" ", ""));
            }
        });
        // Same handling as the first box, using the second box's text.
        heightCheckBtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isRefresh = true;
                if (isCheck) {
                    heightList.add(heightCheckBtn2.getText().toString());
                } else {
                    heightList.remove(heightCheckBtn2.getText().toString());
                }
                tv_height.setText(heightList.toString().replace("[", "").
                        replace("]", "").replace(" ", ""));
            }
        });
        // Same handling as the first box, using the third box's text.
        heightCheckBtn3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isRefresh = true;
                if (isCheck) {
                    heightList.add(heightCheckBtn3.getText().toString());
                } else {
                    heightList.remove(heightCheckBtn3.getText().toString());
                }
                tv_height.setText(heightList.toString().replace("[", "").
                        replace("]", "").replace(" ", ""));
            }
        });
    }

    /**
     * startActivityForResult后返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or data-less return leaves every field, and isRefresh, unchanged.
        if (resultCode == RESULT_OK && data != null) {
            isRefresh = true;
            if (requestCode == REQUEST_CODE_CHOICE) {
                String choice = data.getStringExtra("result");
                // The type is the one passed to SingleFilterActivity.launch in onClick (0 gender,
                // 1 marriage, 2 height, 3 sexual); a missing extra gives -1, which the default
                // case ignores.
                int type = data.getIntExtra("type", -1);
                switch (type) {
                    case 0:
                        tv_sex.setText(choice);
                        // Known labels map back to codes; any other label, such as a picker's
                        // no-limit entry, sets gender to null, and confirm sends that null.
                        if (choice.equals("男")) {
                            gender = "1";
                        } else if (choice.equals("女")) {
                            gender = "2";
                        } else {
                            gender = null;
                        }
                        break;
                    case 1:
                        tv_marriage.setText(choice);
                        if (choice.equals("未婚")) {
                            emotion = "1";
                        } else if (choice.equals("已婚")) {
                            emotion = "2";
                        } else if (choice.equals("离异")) {
                            emotion = "3";
                        } else {
                            emotion = null;
                        }
                        break;
                    case 2:
                        // The picker was given the current heights, so its choice replaces them
                        // all. Unchecking fires the listeners only for boxes that were checked.
                        // Each listener removes its value and rewrites tv_height, so the list and
                        // the picker choice are set after this.
                        heightCheckBtn1.setChecked(false);
                        heightCheckBtn2.setChecked(false);
                        heightCheckBtn3.setChecked(false);
                        heightList.clear();
                        // "不限" leaves heightList empty, so confirm sends height "".
                        if (!choice.equals("不限")) {
                            String[] heights = choice.split(",");
                            for (int i = 0; i < heights.length; i++) {
                                heightList.add(heights[i]);
                            }
                        }
                        tv_height.setText(choice);
                        break;
                    case 3:
                        // "异性" maps to "2" and "同性" maps to "3", the reverse of the mapping in
                        // onCreate.
                        tv_sexual.setText(choice);
                        if (choice.equals("异性")) {
                            sexual = "2";
                        } else if (choice.equals("同性")) {
                            sexual = "3";
                        } else {
                            sexual = null;
                        }
                        break;
                    default:
                        break;
                }

            } else if (requestCode == REQUEST_CODE_CITY) {
                // A picked city replaces the nearby highlight with the same styling onCreate uses
                // for a non-empty city.
                city = data.getStringExtra("city_name");
                choiceCityBtn.setText(city);
                choiceCityBtn.setTextColor(Color.rgb(255, 213, 33));
                TextPaint tp = tv_nearby.getPaint();
                tp.setFakeBoldText(false);
                tv_nearby.setText("附近");
                tv_nearby.setTextColor(Color.rgb(153, 153, 153));
            } else if (requestCode == REQUEST_CODE_COUNTRY) {
                country = data.getStringExtra("country");
                tv_country.setText(country);
            } else if (requestCode == REQUEST_CODE_PROFESSION) {
                // position takes the returned value even when it is empty, but the label changes
                // only for a non-empty one.
                position = data.getStringExtra("profession");
                if (!TextUtils.isEmpty(position)) {
                    job.setText(position);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every picker is started with startActivityForResult through its launch helper, so its
        // answer arrives in onActivityResult.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.choice_city_btn:
                ChoiceCityActivity.launch(this, REQUEST_CODE_CITY);

                break;
            case R.id.countrycontainer:
                ChoiceCountryOrAreaActivity.launch(this, REQUEST_CODE_COUNTRY);

                break;
            case R.id.sexcontainer:
                // The current label is passed so the picker can show what is selected now.
                SingleFilterActivity.launch(this, 0, REQUEST_CODE_CHOICE, tv_sex.getText().toString());
                break;
            case R.id.marriagecontainer:
                SingleFilterActivity.launch(this, 1, REQUEST_CODE_CHOICE, tv_marriage.getText().toString());
                break;
            case R.id.heightcontainer:
                // The height picker gets the current text, for example "A,B", and its choice
                // replaces all heights in case 2.
                SingleFilterActivity.launch(this, 2, REQUEST_CODE_CHOICE, tv_height.getText().toString());
                break;
            case R.id.sexualcontainer:
                SingleFilterActivity.launch(this, 3, REQUEST_CODE_CHOICE, tv_sexual.getText().toString());
                break;
            case R.id.jobcontainer:
                ModifyProfessionActivity.launch(this, REQUEST_CODE_PROFESSION, true);
                break;
            case R.id.nearby:
                // An empty city means nearby; confirm sends "" for city, and the button text goes
                // back to its search prompt.
                city = "";
                isRefresh = true;
                TextPaint tp = tv_nearby.getPaint();
                tp.setFakeBoldText(true);
                tv_nearby.setText("附近");
                tv_nearby.setTextColor(Color.rgb(255, 213, 33));
                choiceCityBtn.setTextColor(Color.rgb(153, 153, 153));
                choiceCityBtn.setText("搜索城市");
                break;

            case R.id.define:
                // Without setResult, the caller receives RESULT_CANCELED, the Android default,
                // from finish().
                if (isRefresh) {
                    Intent intent = new Intent();
                    intent.putExtra("city", city);
                    intent.putExtra("country", country);
                    intent.putExtra("gender", gender);
                    intent.putExtra("emotion", emotion);
                    // age is null only when the caller gave no age and the bar was never moved.
                    if (!TextUtils.isEmpty(age)) {
                        intent.putExtra("age", age);
                    } else {
                        intent.putExtra("age", "");
                    }
                    if (heightList != null && heightList.size() > 0) {
                        String heightString = heightList.toString();
                        // "[A, B]" has length 6. substring(1) gives "A, B]", and substring(0, 4)
                        // drops the bracket, leaving "A, B", the ", " form initHeightCheckBtn
                        // splits on.
                        intent.putExtra("height", heightString.substring(1, heightString.length()).substring(0, heightString.length() - 2));
                    } else {
                        intent.putExtra("height", "");
                    }
                    // sexual and position go out as they are, so a null code or an empty position
                    // is sent as such.
                    intent.putExtra("sexual", sexual);
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

}
