package com.hd.chinesesocial.message;

import com.hd.network_library.bean.PraiseListBean;

/**
 * My likes on others' posts (type 2 of getDynamicPraiseList); the list, paging and taps are
 * PraiseMeFragment's, and a row shows the liked post's author.
 */
public class MyPraiseFragment extends PraiseMeFragment {

    @Override
    String praiseType() {
        return "2";
    }

    @Override
    PraiseListBean.PraiseBean.UserBean shownUser(PraiseListBean.PraiseBean bean) {
        return bean.to_user;
    }

    @Override
    String typeText() {
        return "的动态被我赞了";
    }
}
