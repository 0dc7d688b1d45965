/*
 * Carries a dynamic's id and bean, with share and delete flags defaulting to false.
 */
package com.hd.network_library.event;

import com.hd.network_library.bean.DynamicListBean;

public class DynamicEvent {
    public String dynamicId;
    public DynamicListBean.DynamicBean bean;
    public boolean isShare = false;
    public boolean isDelete = false;
}
