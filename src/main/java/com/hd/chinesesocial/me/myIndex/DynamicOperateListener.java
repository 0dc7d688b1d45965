/*
 * Defines the callbacks for user actions on a dynamic: opening it, liking or unliking it, sharing
 * it, visiting a user's page, playing its video, and opening further options.
 */
package com.hd.chinesesocial.me.myIndex;

import com.hd.network_library.bean.DynamicListBean;

public interface DynamicOperateListener {

    void itemOnClick(String dynamicId);
    void likeOrUnLike(DynamicListBean.DynamicBean dynamic, int position);
    void share(String dynamicId);
    void otherIndex(boolean isFromOnline, String userId);
    void playVideo(DynamicListBean.DynamicBean dynamic);

    void clickMore(String delType,String id,String dynamicId,int position);


}
