/*
 * Shows a two-page praise screen: a ViewPager with a PraiseMeFragment at page 0 and a
 * MyPraiseFragment at page 1, under two header tabs that highlight the current page. Tab taps and
 * the back button go through onViewClicked. Tab taps move the pager, and a page-change listener
 * re-highlights the tab when the user swipes, so header and pager stay in step either way. The
 * views must be bound by ButterKnife before initView runs, which onCreate ensures.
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

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 点赞
 */
public class PraiseActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.my_praise_text_view)
    TextView myPraiseTextView;
    @BindView(R.id.my_praise_line)
    View myPraiseLine;
    @BindView(R.id.praise_me_layout)
    RelativeLayout praiseMeLayout;
    @BindView(R.id.my_praise_layout)
    RelativeLayout myPraiseLayout;
    @BindView(R.id.praise_me_text_view)
    TextView praiseMeTextView;
    @BindView(R.id.praise_me_line)
    View praiseMeLine;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.praise_viewpager)
    ViewPager praiseViewpager;
    private PraiseFragmentsAdapter mPraiseFragmentsAdapter;

    /**
     * Starts the screen from any activity with no extras in the intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PraiseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        // bind must follow setContentView, since binding throws when a required id is not yet in
        // the window.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 初始化界面组件
     */
    public void initView() {
        initFragments();
        // Tab 0 is highlighted directly as well as selected in the pager: the pager already starts
        // on page 0, so the listener does not report that page.
        setCurrentViewAndTab(0);

    }

    private void initFragments() {
        // The order of these class names fixes the page indices, 0 for PraiseMeFragment and 1 for
        // MyPraiseFragment, matching the cases in setCurrentTab and onViewClicked.
        ArrayList<String> fNames = new ArrayList<String>();
        //设置fragment的名称
        fNames.add(PraiseMeFragment.class.getName());
        fNames.add(MyPraiseFragment.class.getName());
        mPraiseFragmentsAdapter = new PraiseFragmentsAdapter(this, getSupportFragmentManager(), fNames);
        praiseViewpager.setAdapter(mPraiseFragmentsAdapter);
        praiseViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs when the shown page changes, after a swipe as well as after a tab tap.
                setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Reflective write to the pager's private scroller field; any failure is ignored
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(praiseViewpager, mScroller);
        } catch (Exception e) {
        }
    }

    private void initTabs() {
        // Resets both tabs to unselected gray, so setCurrentTab only has to highlight one; an
        // index other than 0 or 1 leaves both gray.
        myPraiseTextView.setTextColor(getResources().getColor(R.color.gray_999999));
        praiseMeTextView.setTextColor(getResources().getColor(R.color.gray_999999));
        myPraiseLine.setVisibility(View.GONE);
        praiseMeLine.setVisibility(View.GONE);
    }

    //滑动viewpage的当前界面
    private void setCurrentViewAndTab(int currentView) {
        // A tap updates the header itself instead of waiting for onPageSelected; if the page then
        // changes, the listener calls setCurrentTab with the same index and repeats the same
        // highlight.
        setCurrentTab(currentView);
        setCurrentView(currentView);
    }

    private void setCurrentTab(int currentView) {
        initTabs();
        switch (currentView) {
            case 0:
                praiseMeTextView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                praiseMeLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                myPraiseTextView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                myPraiseLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setCurrentView(int currentView) {
        praiseViewpager.setCurrentItem(currentView, true);
    }


    @OnClick({R.id.back_btn, R.id.praise_me_layout, R.id.my_praise_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.praise_me_layout:
                setCurrentViewAndTab(0);
                break;
            case R.id.my_praise_layout:
                setCurrentViewAndTab(1);
                break;
        }
    }

    class PraiseFragmentsAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> list;
        private Context context = null;

        /**
         * Builds every page up front, one fragment per class name in fName, in list order.
         */
        public PraiseFragmentsAdapter(Context context, FragmentManager fm, ArrayList<String> fName) {
            super(fm);
            this.list = new ArrayList<Fragment>();
            this.context = context;
            init(fName);
        }

        private void init(ArrayList<String> fName) {
            int size = fName.size();
            Bundle bundle = new Bundle();
            for (int i = 0; i < size; i++) {
                // Fragment.instantiate creates each fragment from its class name through a public
                // no-argument constructor, and getItem hands back these same instances by
                // position.
                list.add(Fragment.instantiate(context, fName.get(i)));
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
