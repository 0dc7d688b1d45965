package com.hd.chinesesocial.me.myIndex;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.hd.chinesesocial.dynamic.DynamicListActivity;
import com.hd.network_library.bean.DynamicListBean;

/**
 * A "#topic#" in a post's text: yellow, not underlined; a tap opens the topic's post list
 * (DynamicListActivity in topic mode, given the topic's name and id and no category).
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
