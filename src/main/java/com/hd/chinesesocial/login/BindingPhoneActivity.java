/*
 * Screen for binding a phone number: it shows a region row, a phone field, a code field with a
 * get-code label, and a confirm button. launch starts it with no extras. onCreate inflates the
 * layout and binds the views. Clicks on back and confirm reach onViewClicked through the generated
 * binding; back finishes the screen.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class BindingPhoneActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.area_icon_view)
    ImageView areaIconView;
    @BindView(R.id.area_text_view)
    TextView areaTextView;
    @BindView(R.id.area_number_text_view)
    TextView areaNumberTextView;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.people_icon_view)
    ImageView peopleIconView;
    @BindView(R.id.people_edit_view)
    EditText peopleEditView;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.phone_icon_view)
    ImageView phoneIconView;
    @BindView(R.id.code_edit_view)
    EditText codeEditView;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * No extras are passed, so the screen needs no data from its caller.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BindingPhoneActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
    }

    /**
     * The generated binding wires only these two ids to this method, through debounced listeners,
     * so the switch sees only them.
     */
    @OnClick({R.id.back_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                break;
        }
    }

}
