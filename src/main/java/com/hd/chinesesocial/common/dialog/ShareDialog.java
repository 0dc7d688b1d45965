/*
 * Shows a bottom sheet that shares a web link to WeChat, either to a chat session or to Moments.
 * Callers chain setShareUrl, setTitle, setDescription and setTag before the user taps an icon.
 * onClick first checks that WeChat is installed and that all four values are non-empty; otherwise
 * it shows a toast and closes. share builds a webpage message with a 150×150 app-icon thumbnail
 * and sends it through the API held by WxRegFactory, with the scene chosen by which icon was
 * tapped.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.wxapi.WxRegFactory;
import com.hd.utils.android.BitmapUtils;
import com.hd.utils.android.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * @分享对话框
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.sharewechat)
    ImageView iv_shareWechat;
    @BindView(R.id.sharewechatcircle)
    ImageView iv_shareWechatCircle;
    @BindView(R.id.cancel)
    TextView tv_cancel;

    private String url;
    private String title;
    private String description;
    /**
     * Goes into the request's transaction string so the reply from WeChat can be matched to this
     * share.
     */
    private String tag;

    public ShareDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        Window window = this.getWindow();
        window.setContentView(inflate);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ButterKnife.bind(this, inflate);
        // Both share icons go to this class's onClick; cancel has its own listener that only
        // closes.
        iv_shareWechat.setOnClickListener(this);
        iv_shareWechatCircle.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 分享链接
     */
    public ShareDialog setShareUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 分享标题
     */
    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 分享描述
     */
    public ShareDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 分享时微信返回标识
     */
    public ShareDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    private void share(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The launcher icon is decoded, scaled to 150×150 with filtering, and the full-size
        // original is then recycled.
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, the tag "post" gives the transaction "webpage-post".
        req.transaction = "webpage-" + tag;
        req.message = msg;
        // flag is WXSceneSession for a chat or WXSceneTimeline for Moments, as passed in by
        // onClick.
        req.scene = flag;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        WxRegFactory.getInitialize().getApi().sendReq(req);
    }

    @Override
    public void onClick(View view) {
        // The install check comes first, so a missing app is reported even when the share values
        // are also empty.
        if (!WxRegFactory.getInitialize().getApi().isWXAppInstalled()) {
            ToastUtils.show(getContext(), "检测到未安装微信");
            dismiss();
            return;
        }
        // If any one of the four values is null or empty, the share is aborted with an error
        // toast.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(description) || TextUtils.isEmpty(title) || TextUtils.isEmpty(tag)) {
            ToastUtils.show(getContext(), "分享出错");
            dismiss();
            return;
        }
        // Only the two share icons use this listener, so these two cases cover every click that
        // reaches here.
        switch (view.getId()) {
            // 发送给朋友
            case R.id.sharewechat: {
                share(SendMessageToWX.Req.WXSceneSession);
                dismiss();
                break;
            }
            // 发送朋友圈
            case R.id.sharewechatcircle: {
                share(SendMessageToWX.Req.WXSceneTimeline);
                dismiss();
                break;
            }
        }
    }
}
