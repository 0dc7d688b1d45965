/*
 * Three-page screen: a row of three tab headers above a ViewPager that holds AttentionFragment,
 * FriendsFragment and FansFragment at indexes 0, 1 and 2. The starting page comes from the
 * tabPosition extra. Tapping a header and swiping the pager both end in setCurrentTab, which turns
 * every header gray and then highlights the chosen one in yellow. Header counts come from the
 * cached user info. They are refreshed when a RefreshCount event arrives on the common event bus,
 * which the activity joins in onCreate and leaves in onDestroy.
 */
package com.hd.chinesesocial.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.RefreshCount;
import com.hd.utils.EventBusUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.attention_count_view)
    TextView attentionCountView;
    @BindView(R.id.attention_tips_view)
    TextView attentionTipsView;
    @BindView(R.id.attention_line)
    View attentionLine;
    @BindView(R.id.attention_layout)
    RelativeLayout attentionLayout;
    @BindView(R.id.friend_count_view)
    TextView friendCountView;
    @BindView(R.id.friend_tips_view)
    TextView friendTipsView;
    @BindView(R.id.friend_line)
    View friendLine;
    @BindView(R.id.friend_layout)
    RelativeLayout friendLayout;
    @BindView(R.id.fans_count_view)
    TextView fansCountView;
    @BindView(R.id.fans_tips_view)
    TextView fansTipsView;
    @BindView(R.id.fans_line)
    View fansLine;
    @BindView(R.id.fans_layout)
    RelativeLayout fansLayout;
    @BindView(R.id.attention_viewpager)
    ViewPager attentionViewpager;

    /**
     * Index of the first page to show; 0, 1 and 2 follow the fragment order set in initFragments.
     */
    private int tabPosition;
    /**
     * Created once in initFragments and owns the three fragment instances for the activity's
     * lifetime.
     */
    private AttentionFragmentsAdapter mAttentionFragmentsAdapter;

    private UserInfoBean mUserInfoBean;

    /**
     * tabPosition travels as an intent extra and is read back in onCreate, with 0 as the default
     * when it is absent.
     */
    public static void launch(Activity context, int tabPosition) {
        Intent i = new Intent(context, AttentionActivity.class);
        i.putExtra("tabPosition", tabPosition);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        // Registered in onCreate and unregistered in onDestroy; the two calls must stay paired so
        // the bus holds no reference after the activity is gone.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    public void initView() {
        // Counts come from the cached user info, not from a request, so they show whatever was
        // last saved. Each number is joined to an empty string because setText(int) would read an
        // int as a resource id.
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        attentionCountView.setText("" + mUserInfoBean.concern_me_count);
        fansCountView.setText("" + mUserInfoBean.fan_me_count);
        friendCountView.setText("" + mUserInfoBean.friend_count);
        initFragments();
        // Runs after initFragments because setCurrentView needs the adapter already set on the
        // pager.
        setCurrentViewAndTab(tabPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCount event) {
        // The event carries only a type, so the numbers are read again from the cache. Type 1
        // updates concern_me_count; type 2 also updates friend_count. Any other type reloads the
        // user info but changes no text, and the fans count is never touched here.
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        switch (event.type) {
            case 1:
                attentionCountView.setText("" + mUserInfoBean.concern_me_count);
                break;
            case 2:
                attentionCountView.setText("" + mUserInfoBean.concern_me_count);
                friendCountView.setText("" + mUserInfoBean.friend_count);
                break;
        }

    }


    private void initFragments() {
        ArrayList<String> fNames = new ArrayList<>();
        fNames.add(AttentionFragment.class.getName());
        fNames.add(FriendsFragment.class.getName());
        fNames.add(FansFragment.class.getName());

        mAttentionFragmentsAdapter = new AttentionFragmentsAdapter(this, getSupportFragmentManager(), fNames);
        attentionViewpager.setAdapter(mAttentionFragmentsAdapter);
        // Swipes reach setCurrentTab through onPageSelected, so the header highlight follows the
        // pager without calling setCurrentView again.
        attentionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                setCurrentTab(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(attentionViewpager, field);
        } catch (Exception e) {


        }

    }


    /**
     * Puts all three headers in the unselected style, with gray text and a gray, hidden underline.
     * setCurrentTab calls it first so that only one header is highlighted at a time.
     */
    private void initTabs() {
        attentionCountView.setTextColor(getResources().getColor(R.color.gray_999999));
        friendCountView.setTextColor(getResources().getColor(R.color.gray_999999));
        fansCountView.setTextColor(getResources().getColor(R.color.gray_999999));
        attentionTipsView.setTextColor(getResources().getColor(R.color.gray_999999));
        friendTipsView.setTextColor(getResources().getColor(R.color.gray_999999));
        fansTipsView.setTextColor(getResources().getColor(R.color.gray_999999));
        attentionLine.setBackgroundColor(getResources().getColor(R.color.gray_999999));
        friendLine.setBackgroundColor(getResources().getColor(R.color.gray_999999));
        fansLine.setBackgroundColor(getResources().getColor(R.color.gray_999999));
        attentionLine.setVisibility(View.GONE);
        friendLine.setVisibility(View.GONE);
        fansLine.setVisibility(View.GONE);
    }

    /**
     * Used for the starting page and for header taps. Example: tapping the friends header passes
     * 1, which highlights that header and scrolls the pager to page 1. The onPageSelected(1) that
     * follows repeats the highlight, which changes nothing because setCurrentTab resets all
     * headers first.
     */
    private void setCurrentViewAndTab(int index) {
        setCurrentTab(index);
        setCurrentView(index);
    }

    /**
     * An index outside 0 to 2 leaves every header in the gray style set by initTabs.
     */
    private void setCurrentTab(int index) {
        //恢复上个的状态
        initTabs();
        //设置现在的状态

        switch (index) {
            case 0:
                attentionCountView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                attentionTipsView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                attentionLine.setBackgroundColor(getResources().getColor(R.color.yellow_FFD521));
                attentionLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                friendCountView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                friendTipsView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                friendLine.setBackgroundColor(getResources().getColor(R.color.yellow_FFD521));
                friendLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                fansCountView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                fansTipsView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                fansLine.setBackgroundColor(getResources().getColor(R.color.yellow_FFD521));
                fansLine.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Scrolls with animation; ViewPager calls onPageSelected only when the page actually changes.
     */
    public void setCurrentView(int index) {
        attentionViewpager.setCurrentItem(index, true);
    }

    /**
     * Each header maps to its page index: attention_layout to 0, friend_layout to 1, fans_layout
     * to 2.
     */
    @OnClick({R.id.back_btn, R.id.attention_layout, R.id.fans_layout, R.id.friend_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.attention_layout:
                setCurrentViewAndTab(0);
                break;
            case R.id.friend_layout:
                setCurrentViewAndTab(1);
                break;
            case R.id.fans_layout:
                setCurrentViewAndTab(2);
                break;
        }
    }

    /**
     * Builds every fragment up front from class names, in list order, and getItem hands back the
     * stored instance for each position instead of creating a new one.
     */
    class AttentionFragmentsAdapter extends FragmentPagerAdapter {
        private Context context = null;
        private ArrayList<Fragment> list = new ArrayList<Fragment>();

        public AttentionFragmentsAdapter(Context context, FragmentManager fm, ArrayList<String> fNames) {
            super(fm);
            this.context = context;
            init(fNames);
        }

        private void init(ArrayList<String> fNames) {
            int size = fNames.size();
            Bundle args = new Bundle();
            for (int i = 0; i < size; i++) {
                // Fragment.instantiate creates each fragment through its no-argument constructor
                // with no arguments, so the fragments get nothing from the activity here.
                list.add(Fragment.instantiate(context, fNames.get(i)));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
