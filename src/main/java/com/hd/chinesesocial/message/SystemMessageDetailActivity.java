/*
 * Shows one system message in full. launch passes a numeric id through the intent, and onCreate
 * reads it back as text. initData then requests that message's details and shows a progress dialog
 * until the request ends. On success the update time goes into a text view, and the message body,
 * an HTML fragment, is wrapped in a styled page and rendered in a WebView. On failure the error
 * text from the callback is shown as a toast.
 */
package com.hd.chinesesocial.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.SystemMsgDetailsBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

public class SystemMessageDetailActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.publish_time_text)
    TextView publishTimeText;
    @BindView(R.id.context_webview)
    WebView contextWebview;
    @BindView(R.id.context_layout)
    ScrollView contextLayout;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;

    /**
     * The message id as a string, for example "42" when launched with 42, or "0" when the intent
     * carries no id.
     */
    private String mId;

    /**
     * Installed on the WebView in initView; its onShowCustomView has an empty body, so a request
     * to show a custom view displays nothing.
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        }
    };

    public static void launch(Activity activity, int id) {
        Intent intent = new Intent(activity, SystemMessageDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_detail);
        ButterKnife.bind(this);
        // The int extra defaults to 0 when absent, and it is turned into text because
        // getSystemDetails is called with a string id.
        mId = String.valueOf(getIntent().getIntExtra("id", 0));
        initData();
    }

    public void initData() {
        showProgressDialog("正在加载数据中,请稍候...");
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getSystemDetails(mId).enqueue(new CallBack<SystemMsgDetailsBean>() {
            @Override
            public void success(SystemMsgDetailsBean response, String msg, int code) {
                dismissProgressDialog();
                publishTimeText.setText(response.update_time);
                // The WebView is set up on each successful load, just before its content is
                // replaced.
                initView(response.content);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    public void initView(String content) {
        contextWebview.setBackgroundColor(getContext().getResources().getColor(R.color.black_1C1C1A));
        contextWebview.getSettings().setJavaScriptEnabled(true);
        contextWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contextWebview.setWebChromeClient(m_chromeClient);
        contextWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links containing the checked literal are handed to whatever app handles
                // ACTION_VIEW, and returning true keeps the WebView on the message. Any other link
                // returns false, so the WebView loads it in place.
                if (url.contains("youzan")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The body is wrapped in a page whose style sheet greys paragraph and link text and caps
        // every image at 320 CSS pixels wide.
        String newContent = "<html><head><style>p {color:#cccccc;} a {color:#cccccc;}img{max-width:320px !important;}</style></head><body>" + content + "</body></html>";
        // The string is rendered directly as UTF-8 HTML instead of being fetched. Because the base
        // URL is null, relative links in the content have no site to resolve against.
        contextWebview.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
