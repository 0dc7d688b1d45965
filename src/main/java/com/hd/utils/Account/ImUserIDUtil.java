/*
 * Left-pads user id strings with zeros to eleven characters, and lazily creates one shared
 * instance under a class lock.
 */
package com.hd.utils.Account;

public class ImUserIDUtil {
        private static ImUserIDUtil imUserIDUtil= null ;

        public static ImUserIDUtil getInstance() {
            if (imUserIDUtil == null) {
                synchronized (ImUserIDUtil.class) {  //同步锁
                    if (imUserIDUtil == null ) {
                        imUserIDUtil = new ImUserIDUtil();
                    }
                }
            }
            return imUserIDUtil;
        }
        /**
         * Example: "4521" has length 4, so 7 zeros are prepended, giving "00000004521". Ids of 11
         * or more characters come back unchanged and are never cut. A null id throws.
         */
        public static String getImUserId(String user_id){
            String IMUserId;
            if ( user_id.length() >= 11){
                IMUserId = user_id;
            }else {
                int suplement_numeric = 11 - user_id.length();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0 ; i < suplement_numeric ; i++){
                    stringBuffer.append("0");
                }
                String supplement = stringBuffer.toString();
                IMUserId = supplement + user_id;
            }
            return IMUserId;
        }
}
