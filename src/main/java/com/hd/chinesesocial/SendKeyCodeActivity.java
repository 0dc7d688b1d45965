/*
 * Screen with four buttons, each injecting one D-pad key press, down then up, through
 * Instrumentation into the window that has focus.
 */
package com.hd.chinesesocial;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


public class SendKeyCodeActivity extends BaseActivity {
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.btn_down)
    Button btnDown;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;

    /**
     * Created once in onCreate and shared by every click thread.
     */
    private Instrumentation inst;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_keycode);
        ButterKnife.bind(this);
        inst = new Instrumentation();
    }

    /**
     * sendKeyDownUpSync blocks until the event is handled and Instrumentation refuses such calls
     * on the main thread, so each click runs it on a new short-lived thread; quick repeated clicks
     * start several threads whose key presses may arrive in any order.
     */
    @OnClick({R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.btn_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_down:
                new Thread((new Runnable() {
                    public void run() {
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_DOWN);
                    }
                })).start();
                break;
            case R.id.btn_left:
                new Thread((new Runnable() {
                    public void run() {
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_LEFT);
                    }
                })).start();
                break;
            case R.id.btn_right:
                new Thread((new Runnable() {
                    public void run() {
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_RIGHT);
                    }
                })).start();
                break;
            case R.id.btn_up:
                new Thread((new Runnable() {
                    public void run() {
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_UP);
                    }
                })).start();
                break;
        }
    }
}
