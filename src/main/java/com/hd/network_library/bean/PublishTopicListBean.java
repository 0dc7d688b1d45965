package com.hd.network_library.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题标签列表（分页，可按关键字搜索）。
 */
public class PublishTopicListBean {
    public int per_page;
    public ArrayList<PublishTopicBean> data;

    /**
     * 一个话题标签：id 为空表示用户自定义、待创建的标签；number 为动态数；isCheck 为本地选中状态。
     * 选中的列表放进 Intent 返回发布页，所以可序列化。
     */
    public static class PublishTopicBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String name;
        public int number;
        public boolean isCheck;
    }
}
