/*
 * Prompts the user before face capture. Clicking the face button requests an access token with the
 * "client_credentials" grant using Config.apiKey and Config.secretKey. It stores that token in the
 * static Constant.OAUTH_TOKEN, where FaceLivenessExpActivity reads it for registration. It then
 * launches that activity with the "token" and "user_id" extras passed through and finishes. On
 * failure it only logs, so the screen stays open and the button can be pressed again.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.network_library.Constant;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;

import java.util.Random;

public class FaceRecognitionPromptActivity extends BaseActivity  {

    @BindView(R.id.face)
    Button btn_face;

    private String token;
    private String user_id;

     public static void launch(Activity activity,String token,String user_id) {
         Intent intent = new Intent(activity, FaceRecognitionPromptActivity.class);
         intent.putExtra("token",token);
         intent.putExtra("user_id",user_id);
         activity.startActivity(intent);
    }

    /**
     * Same extras as the Activity overload, for callers that only hold a Context.
     */
    public static void launch(Context context,String token,String user_id) {
        Intent intent = new Intent(context, FaceRecognitionPromptActivity.class);
        intent.putExtra("token",token);
        intent.putExtra("user_id",user_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facerecognition);
        ButterKnife.bind(this);
        token = getIntent().getStringExtra("token");
        user_id = getIntent().getStringExtra("user_id");
        //人脸
        btn_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpApi httpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
                httpApi.getAiToken("client_credentials",Config.apiKey,Config.secretKey).enqueue(new FaceCallBack() {
                    @Override
                    public void success(FaceResult response, String msg, int code) {

                        // A static write shared app-wide; it must happen before the launch below
                        // because the next screen reads it.
                        Constant.OAUTH_TOKEN = response.access_token;
                        FaceLivenessExpActivity.launch(getActivity(),token,user_id);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Nothing is shown to the user and nothing is retried.
                        Log.e("======",errorMsg);
                    }
                });
            }
        });

    }
    /**
     * Each character is drawn uniformly from the 62-character alphabet (26 lower, 26 upper, 10
     * digits), which nextInt(62) indexes exactly. Length 4 gives something like "a9Zq"; 0 or a
     * negative length gives "".
     */
    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
