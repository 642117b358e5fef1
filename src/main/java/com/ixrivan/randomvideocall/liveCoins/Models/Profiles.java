/*
 * Plain data holder for one profile entry: two identifier/URL strings, profile id, image, name and
 * country strings, plus two int flags. Two constructors fill every field, one also taking the
 * numeric _id, and public getters and setters read or replace each field one at a time.
 */
package com.ixrivan.randomvideocall.liveCoins.Models;

public class Profiles {
    /**
     * The two flags are plain ints rather than booleans, and all fields are public, so callers may
     * read or write them directly without the accessors.
     */
    public int _id,isVIP,isShowStatus;
    public String vId, vUrl, pId, pImg, pName, pCountry;

    /**
     * When this constructor is used, _id is never assigned, so it keeps Java's default of 0 until
     * set_id is called.
     */
    public Profiles(String vId, String vUrl, String pId, String pImg, String pName, String pCountry, int isVIP, int isShowStatus) {
        this.vId = vId;
        this.vUrl = vUrl;
        this.pId = pId;
        this.pImg = pImg;
        this.pName = pName;
        this.pCountry = pCountry;
        this.isVIP = isVIP;
        this.isShowStatus = isShowStatus;
    }
    /**
     * Same as the constructor above, but also stores an explicit _id.
     */
    public Profiles(int _id,String vId, String vUrl, String pId, String pImg, String pName, String pCountry, int isVIP, int isShowStatus) {
        this._id = _id;
        this.vId = vId;
        this.vUrl = vUrl;
        this.pId = pId;
        this.pImg = pImg;
        this.pName = pName;
        this.pCountry = pCountry;
        this.isVIP = isVIP;
        this.isShowStatus = isShowStatus;
    }


    public int getIsShowStatus() {
        return isShowStatus;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public int get_id() {
        return _id;
    }

    public String getpCountry() {
        return pCountry;
    }

    public String getpId() {
        return pId;
    }

    public String getpImg() {
        return pImg;
    }

    public String getpName() {
        return pName;
    }

    public String getvId() {
        return vId;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setIsShowStatus(int isShowStatus) {
        this.isShowStatus = isShowStatus;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setpCountry(String pCountry) {
        this.pCountry = pCountry;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public void setpImg(String pImg) {
        this.pImg = pImg;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    /**
     * Builds a debug string from the fields in a fixed order; isShowStatus is not part of it.
     */
    @Override
    public String toString() {
        return "Profiles{" +
                "_id=" + _id +
                ", vId='" + vId + '\'' +
                ", vUrl='" + vUrl + '\'' +
                ", pId='" + pId + '\'' +
                ", pImg='" + pImg + '\'' +
                ", pName='" + pName + '\'' +
                ", pCountry='" + pCountry + '\'' +
                ", isVIP=" + isVIP +
                '}';
    }
}
