package com.hd.chinesesocial.message;

import com.hd.network_library.bean.PraiseListBean;

/**
 * 我赞的：我对别人动态的点赞（getDynamicPraiseList 的 type 2），列表、分页和点击与“赞我的”相同，
 * 一行显示被赞动态的发布者。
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
