/*
 * Shows a fixed user agreement in a dialog built from the dialog_protocol layout. onCreate
 * inflates the layout, puts PROTOCOL_TEXT into its text view, makes the close button dismiss the
 * dialog, and then sizes the window relative to the screen. Nothing else is stored, so each dialog
 * instance only needs a context and a theme.
 */
package com.hd.chinesesocial.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.chinesesocial.R;

/**
 * The user agreement: the whole text, scrollable, and an "我已阅读" button; the button or Back closes
 * it.
 */
public class ProtocolDialog extends AppCompatDialog {

    /**
     * Sections are separated by "\n\n" and the text view shows the string as is, so these line
     * breaks are its only formatting.
     */
    private static final String PROTOCOL_TEXT =
            "欢迎使用华人社交！\n\n"
                    + "在注册、登录和使用华人社交（以下简称“本应用”）之前，请您仔细阅读本协议。您点击注册、登录或开始使用本应用，即表示您已阅读并同意本协议的全部内容。\n\n"
                    + "一、账号注册与使用\n"
                    + "1. 您可以使用手机号、邮箱或微信注册并登录本应用。注册时请提供真实、准确的信息，并在信息变化时及时更新。\n"
                    + "2. 账号仅限您本人使用，请妥善保管密码与验证码。因您保管不善造成的损失由您自行承担。\n"
                    + "3. 如发现账号被他人冒用，请立即联系客服处理。\n\n"
                    + "二、实名与人脸认证\n"
                    + "1. 为保障社区成员的真实性，本应用会请您完成人脸识别认证，并可自愿进行手机、邮箱、身份证、职业、视频和微信认证。\n"
                    + "2. 认证所采集的照片与资料仅用于核验身份，不会用于其他用途。\n\n"
                    + "三、用户行为规范\n"
                    + "您在使用本应用发布动态、评论、私信、上传头像与视频时，不得发布以下内容：\n"
                    + "1. 违反法律法规、危害国家安全或社会公共利益的内容；\n"
                    + "2. 色情、暴力、赌博、诈骗等违法信息；\n"
                    + "3. 侮辱、诽谤他人，侵犯他人隐私、肖像权、知识产权等合法权益的内容；\n"
                    + "4. 广告、垃圾信息，或冒充他人身份的内容。\n"
                    + "违反上述规范的，本应用有权删除相关内容，并视情节暂停或封禁账号。\n\n"
                    + "四、个人信息保护\n"
                    + "1. 本应用会在提供服务所必需的范围内收集您的资料、位置信息与设备信息。\n"
                    + "2. 您的位置仅用于展示附近的人与同城动态，您可以在隐私设置中调整展示范围。\n"
                    + "3. 未经您的同意，本应用不会向第三方提供您的个人信息，法律法规另有规定的除外。\n\n"
                    + "五、用户内容\n"
                    + "您在本应用发布的内容由您本人负责。您同意本应用在提供服务的范围内展示、分享这些内容。\n\n"
                    + "六、举报与拉黑\n"
                    + "如遇到骚扰或不良信息，您可以举报或将对方加入黑名单，我们会尽快核实处理。\n\n"
                    + "七、服务的变更与中止\n"
                    + "本应用可能因系统维护、升级或不可抗力暂停部分服务，届时将尽可能提前通知。\n\n"
                    + "八、免责声明\n"
                    + "用户之间线上或线下交往中产生的纠纷由当事人自行解决，请注意保护个人财产与人身安全，谨防诈骗。\n\n"
                    + "九、协议的修改\n"
                    + "本协议可能根据业务需要进行修改，修改后的协议将在本应用内公布。您继续使用本应用即视为接受修改后的协议。\n\n"
                    + "十、联系我们\n"
                    + "如您对本协议有任何疑问，可通过“我的”页面中的客服电话与我们联系。";

    /**
     * The theme is passed straight to AppCompatDialog, so callers choose the dialog style.
     */
    public ProtocolDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null
        // and setText throws.
        setContentView(R.layout.dialog_protocol);
        TextView textView = findViewById(R.id.protocol_text_view);
        textView.setText(PROTOCOL_TEXT);
        // The anonymous listener holds the dialog, and dismiss both hides and removes its window.
        findViewById(R.id.protocol_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A tap outside the window also cancels the dialog, as well as the button and Back.
        setCanceledOnTouchOutside(true);
        // 宽为屏幕的 85%，高为 70%，协议正文在中间滚动
        Window window = getWindow();
        // The size is applied only when a window exists.
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // The casts truncate; on a 1080 x 1920 screen the window is 918 x 1344 pixels.
            window.setLayout((int) (metrics.widthPixels * 0.85f), (int) (metrics.heightPixels * 0.7f));
        }
    }
}
