/*
 * Stand-in for JPush's JCommonService (cn.jpush.android.service, not served by any registry): the
 * service an app subclasses so the push SDK can run in its process. There is no push connection
 * here, so it is a plain started service that offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
