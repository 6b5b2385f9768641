/*
 * Holds one annotation's data (handle, ids, author, page, position and size as strings, style,
 * times, content, type, font colour and size, a tag, a unique name, signature bytes, and recorded
 * sound with its format) and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order, and the signature
 * travels as a length followed by its bytes. The sound bytes, rate, channels and bits per sample
 * are not written, so a copy rebuilt from a parcel has null sound data and zero format values.
 */
package com.almetix.iapppdf;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注释对象
 *
 */
public class Annotation implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong value.
     */
    public static final Parcelable.Creator<Annotation> CREATOR = new Creator<Annotation>() {
        public Annotation createFromParcel(Parcel source) {
            Annotation mAnnotation = new Annotation();
            mAnnotation.setAnnotHandle(source.readLong());
            mAnnotation.setAnnotId(source.readString());
            mAnnotation.setAuthorId(source.readString());
            mAnnotation.setAuthorName(source.readString());
            mAnnotation.setPageNo(source.readString());
            mAnnotation.setX(source.readString());
            mAnnotation.setY(source.readString());
            mAnnotation.setWidth(source.readString());
            mAnnotation.setHeight(source.readString());
            mAnnotation.setStyleName(source.readString());
            mAnnotation.setCreateTime(source.readString());
            mAnnotation.setCurDateTime(source.readString());
            mAnnotation.setAnnoContent(source.readString());

            mAnnotation.setUnType(source.readString());
            mAnnotation.setAnnotFontColor(source.readInt());
            mAnnotation.setAnnotFontSize(source.readInt());
            mAnnotation.setPicTag(source.readInt());
            mAnnotation.setUniqueName(source.readString());

            // The writer sends the signature length first, as 0 when there is no signature. On 0
            // the field stays null, so an empty array that was written comes back as null rather
            // than an empty array.
            int iSection = source.readInt();
            if (iSection != 0) {
                // The array is sized from the written length, for example 3 for a 3-byte
                // signature. readByteArray needs the destination length to match what was written
                // and throws on a mismatch.
                byte[] arrSingn = new byte[iSection];
                source.readByteArray(arrSingn);
                mAnnotation.annotSignature = arrSingn;
            }
            return mAnnotation;
        }

        public Annotation[] newArray(int size) {
            return new Annotation[size];
        }
    };
    private long annotHandle;
    private String annotId;
    private String authorId;
    private String authorName;
    private String pageNo;
    private String X;
    private String Y;
    private String width;
    private String height;
    private String styleName;
    private String createTime;
    private String curDateTime;
    private String annoContent;
    /**
     * Annotation type as a string; the shown code does no checking or parsing of it.
     */
    private String unType; // 注释类型
    private String uniqueName;
    /**
     * These defaults (black, size 12, tag 1) are written to the parcel, so they survive a round
     * trip unless a setter changes them.
     */
    private int annotFontColor = Color.BLACK;
    private int annotFontSize = 12;
    private int picTag = 1;
    //签名数据
    public byte[] annotSignature;
    //如果是录音标注的话 这个表示录音的数据
    private byte[] soundData;

    /**
     * Sound format values set through setSoundRate, setSoundChannels and setSoundBitspersample;
     * none of them is parcelled.
     */
    private long annotRate;
    private long annotChannels;
    private long annotBitspersample;

    public long getAnnotHandle() {
        return annotHandle;
    }

    public void setAnnotHandle(long annotHandle) {
        this.annotHandle = annotHandle;
    }

    public String getAnnotId() {
        return annotId;
    }

    public void setAnnotId(String annotId) {
        this.annotId = annotId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getX() {
        return X;
    }

    public void setX(String x) {
        X = x;
    }

    public String getY() {
        return Y;
    }

    public void setY(String y) {
        Y = y;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCurDateTime() {
        return curDateTime;
    }

    public void setCurDateTime(String curDateTime) {
        this.curDateTime = curDateTime;
    }

    public String getAnnoContent() {
        return annoContent;
    }

    public void setAnnoContent(String annoContent) {
        this.annoContent = annoContent;
    }

    public String getUnType() {
        return unType;
    }

    public void setUnType(String unType) {
        this.unType = unType;
    }

    /**
     * Shows only the content, so a null content prints as "annotation content: null".
     */
    @Override
    public String toString() {
        return "annotation content: " + getAnnoContent();
    }

    /**
     * 注释支持录音的标注
     */
    public void setSoundData(byte[] soundData) {
        this.soundData = soundData;
    }

    /**
     * The setter and getter names say sound rate, but the value is kept in annotRate.
     */
    public void setSoundRate(long annotRate) {
        this.annotRate = annotRate;
    }

    public void setSoundChannels(long annotChannels) {
        this.annotChannels = annotChannels;
    }

    public void setSoundBitspersample(long annotBitspersample) {
        this.annotBitspersample = annotBitspersample;
    }

    public byte[] getSoundData() {
        return soundData;
    }

    public long getSoundRate() {
        return annotRate;
    }

    public long getSoundChannels() {
        return annotChannels;
    }

    public long getSoundBitspersample() {
        return annotBitspersample;
    }

    public int getAnnotFontColor() {
        return annotFontColor;
    }

    public void setAnnotFontColor(int annotFontColor) {
        this.annotFontColor = annotFontColor;
    }

    public int getAnnotFontSize() {
        return annotFontSize;
    }

    public void setAnnotFontSize(int annotFontSize) {
        this.annotFontSize = annotFontSize;
    }

    public int getPicTag() {
        return picTag;
    }

    public void setPicTag(int picTag) {
        this.picTag = picTag;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(annotHandle);
        dest.writeString(annotId);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(pageNo);
        dest.writeString(X);
        dest.writeString(Y);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(styleName);
        dest.writeString(createTime);
        dest.writeString(curDateTime);
        dest.writeString(annoContent);

        dest.writeString(unType);
        dest.writeInt(annotFontColor);
        dest.writeInt(annotFontSize);
        dest.writeInt(picTag);
        dest.writeString(uniqueName);
        // The size is 0 for both a null and an empty signature, and the byte array is only written
        // when the size is non-zero, matching the check in createFromParcel.
        int iSize = 0;
        iSize = null == annotSignature ? 0 : annotSignature.length;
        dest.writeInt(iSize);
        if (iSize != 0) {
            dest.writeByteArray(annotSignature);
        }

    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

}
