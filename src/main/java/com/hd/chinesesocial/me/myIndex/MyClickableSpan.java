package com.hd.chinesesocial.me.myIndex;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.hd.chinesesocial.dynamic.DynamicListActivity;
import com.hd.network_library.bean.DynamicListBean;

/**
 * 动态内容里的“#话题#”：黄色、无下划线，点击打开该话题的动态列表（DynamicListActivity 的话题模式，
 * 传话题名和话题 id，不传分类）。
 */
public class MyClickableSpan extends ClickableSpan {
    private DynamicListBean.DynamicBean.TopicTagBean topicTagBean;

    public MyClickableSpan(DynamicListBean.DynamicBean.TopicTagBean topicTagBean) {
        this.topicTagBean = topicTagBean;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (topicTagBean == null) {
            return;
        }
        DynamicListActivity.launch(widget.getContext(), topicTagBean.topic_tag_name, topicTagBean.topic_tag_id, null, null);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.rgb(255, 213, 33));
        ds.setUnderlineText(false);
    }
}
