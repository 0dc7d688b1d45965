/*
 * One grid entry: title, path and date for any file, plus duration, display time and size, which
 * only videos fill in; isCheck marks selection.
 */
package com.hd.chinesesocial.publish;

public class MediaBean {
    public String title;//视频的标题
    public String path;//视频文件的保存路径
    public long duration;//视频时长
    public String displayTime;//时长的显示文字
    public long size; //视频多大
    public long modifiedDate;
    public boolean isVideo = false;
    public boolean isCheck = false;
}
