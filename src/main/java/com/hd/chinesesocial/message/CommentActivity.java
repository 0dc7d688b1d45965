/*
 * Hosts a two-page comment screen: a ViewPager holding CommentMeFragment at index 0 and
 * MyCommentFragment at index 1, with a tab header above each page. Tapping a tab header calls
 * setCurrentViewAndTab, which restyles the tabs and then scrolls the pager. A swipe reaches the
 * activity through onPageSelected, which only restyles the tabs because the pager has already
 * moved. The page indexes used by the fragment list, the tab switch and the click handler must
 * stay in step.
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

public class CommentActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.comment_me_text_view)
    TextView commentMeTextView;
    @BindView(R.id.comment_me_line)
    View commentMeLine;
    @BindView(R.id.comment_me_layout)
    RelativeLayout commentMeLayout;
    @BindView(R.id.my_comment_text_view)
    TextView myCommentTextView;
    @BindView(R.id.my_comment_line)
    View myCommentLine;
    @BindView(R.id.my_comment_layout)
    RelativeLayout myCommentLayout;
    @BindView(R.id.comment_viewpager)
    ViewPager commentViewpager;
    /**
     * Built once in initFragments; it owns the two page fragments for the life of the activity.
     */
    private PraiseFragmentsAdapter mPraiseFragmentsAdapter;

    /**
     * Starts the screen with no extras, so it always opens on the first page.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CommentActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout and stay null before it.
        ButterKnife.bind(this);

        // Runs after binding, since initFragments and setCurrentTab touch the bound views.
        initView();
    }

    public void initView(){
        // 初始化fragments
        initFragments();
        // 默认第一项选中
        setCurrentViewAndTab(0);
    }


    /**
     * 初始化fragments
     *
     */
    private void initFragments() {
        // The order of these names fixes each page's index: 0 is CommentMeFragment and 1 is
        // MyCommentFragment, matching the cases in setCurrentTab and onViewClicked.
        ArrayList<String> fNames = new ArrayList<String>();
        fNames.add(CommentMeFragment.class.getName());
        fNames.add(MyCommentFragment.class.getName());
        mPraiseFragmentsAdapter = new PraiseFragmentsAdapter(this, getSupportFragmentManager(), fNames);
        commentViewpager.setAdapter(mPraiseFragmentsAdapter);
        commentViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The pager has already moved here, so only the tab styling changes; calling
                // setCurrentItem again is not needed.
                setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(commentViewpager, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化
     */
    private void initTabs() {
        // Resets both tabs to the unselected look so that setCurrentTab can then highlight one.
        myCommentTextView.setTextColor(getResources().getColor(R.color.gray_999999));
        commentMeTextView.setTextColor(getResources().getColor(R.color.gray_999999));

        myCommentLine.setVisibility(View.GONE);
        commentMeLine.setVisibility(View.GONE);
    }

    /**
     * 设置选中的view
     *
     * @param index
     */
    private void setCurrentViewAndTab(int index) {
        // The tab is styled first and the pager scrolled second; when the page actually changes,
        // onPageSelected restyles the tabs again with the same result.
        setCurrentTab(index);
        setCurrentView(index);
    }

    /**
     * 设置选中的title
     *
     * @param index
     */
    private void setCurrentTab(int index) {
        // Clearing both tabs first removes the highlight from the tab selected before.
        initTabs();
        switch (index) {
            case 0:


                commentMeTextView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                commentMeLine.setVisibility(View.VISIBLE);
                break;
            case 1:

                myCommentTextView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
                myCommentLine.setVisibility(View.VISIBLE);

                break;
            // Any index other than 0 or 1 leaves both tabs gray with no underline.
            default:
                break;
        }
    }

    /**
     * 设置选中的View
     *
     * @param index
     */
    public void setCurrentView(int index) {
        // The second argument makes the pager scroll smoothly to the page instead of jumping.
        commentViewpager.setCurrentItem(index, true);
    }



    /**
     * Creates every page fragment up front from its class name and keeps them in a list, so
     * getItem hands back the same instance each time it is asked for a page.
     */
    class PraiseFragmentsAdapter extends FragmentPagerAdapter {
        private Context context = null;
        private ArrayList<Fragment> list = new ArrayList<Fragment>();

        public PraiseFragmentsAdapter(Context ctx, FragmentManager fm, ArrayList<String> fClass) {
            super(fm);
            context = ctx;
            init(fClass);
        }

        private void init(ArrayList<String> fClass) {
            int size = fClass.size();
            Bundle args = new Bundle();
            for (int i = 0; i < size; i++) {
                list.add(Fragment.instantiate(context, fClass.get(i)));
            }
        }

        @Override
        public Fragment getItem(int index) {
            // The index must be in the range 0 to getCount() minus 1; otherwise the list throws
            // IndexOutOfBoundsException.
            return list.get(index);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @OnClick({R.id.back_btn, R.id.comment_me_layout, R.id.my_comment_layout})
    public void onViewClicked(View view) {
        // Each tab header selects the page matching its index in fNames.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.comment_me_layout:
                setCurrentViewAndTab(0);

                break;
            case R.id.my_comment_layout:
                setCurrentViewAndTab(1);

                break;
            default:
                break;
        }
    }
}
