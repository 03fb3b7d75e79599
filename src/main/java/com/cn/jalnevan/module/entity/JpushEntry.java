/*
 * A Parcelable holder for a push payload's link, id, image path and close flag, so it can be put
 * in an Intent or Bundle. writeToParcel writes the four fields, and the Parcel constructor reads
 * them back in that same order.
 */
package com.cn.jalnevan.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JpushEntry implements Parcelable {

/*"linkUrl":"",    跳转url
         "nid":"1",      跳转页面对应的id
         "imgPath":""，  图片的path
         "isClose": 0 不关闭  1 关闭*/
    public String linkUrl;
    public String nid;
    public String imgPath;
    public int isClose;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order linkUrl, nid, imgPath, isClose must match the read order in
     * JpushEntry(Parcel); adding a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkUrl);
        dest.writeString(this.nid);
        dest.writeString(this.imgPath);
        dest.writeInt(this.isClose);
    }

    public JpushEntry() {
    }

    protected JpushEntry(Parcel in) {
        this.linkUrl = in.readString();
        this.nid = in.readString();
        this.imgPath = in.readString();
        this.isClose = in.readInt();
    }

    public static final Parcelable.Creator<JpushEntry> CREATOR = new Parcelable.Creator<JpushEntry>() {
        @Override
        public JpushEntry createFromParcel(Parcel source) {
            return new JpushEntry(source);
        }

        @Override
        public JpushEntry[] newArray(int size) {
            return new JpushEntry[size];
        }
    };
}
