/*
 * Holds one entry for the dynamic detail list: an integer type code together with fields for a
 * dynamic bean and a comment bean.
 */
package com.hd.chinesesocial.me.myIndex;

import com.hd.network_library.bean.DynamicCommentListBean;
import com.hd.network_library.bean.DynamicListBean;

public class DynamicDetailLocalBean {

    public int type = 1;

    public DynamicListBean.DynamicBean dynamicBean;//动态Bean
    public DynamicCommentListBean.DynamicCommentBean commentBean;//评论Bean

}
