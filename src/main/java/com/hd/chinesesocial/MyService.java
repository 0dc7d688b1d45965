/*
 * Empty subclass of the JPush common service, adding no behaviour.
 */
package com.hd.chinesesocial;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {

}
