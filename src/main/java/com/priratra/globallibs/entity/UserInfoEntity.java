/*
 * Turns the user profile JSON into fields and answers membership questions from them. isVIP checks
 * three sources: the fixed-phone auditor case, a Google VIP value cached by setGoogleVIP, and a
 * memberinfo object in the profile. The expiry descriptions compare vipExpiretime, in seconds,
 * with the current time and use localized labels.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseEntity;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.langlibs.R;
import com.priratra.langlibs.StringFunc;

import java.util.Date;

import org.json.JSONObject;

public final class UserInfoEntity extends BaseEntity {
    public JSONObject jsonobj;
    /**
     * phone and wxunionid start as empty strings, so hasBindWx and isAuditor do not see null if
     * parsing stops early.
     */
    public String headurl, nickname, phone = "", wxunionid = "";
    public int uid, vipExpiretime, visitor = 0, registerTime,
            oldUser = 0, rateus_pop  = 0,  is_rich = 0, visitorBindTip = 0;
    public int region;
    public Boolean leaveAttention = false;
    public MemberInfoEntity memberInfo;
    public SkuInfoEntity skuInfo;   // 会员商品信息
    public String editorURL;

    /**
     * Any non-null value makes isVIP true.
     */
    String googleVip;   //缓存起来的google会员支付信息


    public UserInfoEntity(JSONObject data) {
        jsonobj = data;
        try {
            uid = data.optInt("id");
            nickname = data.optString("nickname");
            headurl = data.optString("headurl");
            phone = data.optString("phone");
            wxunionid = data.optString("wxunionid");
            visitor = data.optInt("visitor");
            oldUser = data.optInt("olduser");
            is_rich = data.optInt("isrich");
            rateus_pop = data.optInt("rateus");
            vipExpiretime = data.optInt("vipexpiretime");
            registerTime = data.optInt("createtime");
            region = data.optInt("region");

            // skuinfo is nested inside memberinfo, so a profile without memberinfo has neither
            // memberInfo nor skuInfo.
            JSONObject memberinfo = data.optJSONObject("memberinfo");
            if(memberinfo != null) {
                memberInfo = new MemberInfoEntity(memberinfo);
                // 取出 skuinfo
                var skuinfo = memberinfo.optJSONObject("skuinfo");
                if(skuinfo != null) {
                    skuInfo = new SkuInfoEntity(skuinfo);
                }
            }
            // The has checks keep editorURL null rather than the empty string optString gives for
            // an absent key.
            if (data.has("visitor_bind_tip")) {
                visitorBindTip = data.optInt("visitor_bind_tip");
            }
            if (data.has("editor")) {
                editorURL = data.optString("editor");
            }
            if(data.has("payleaveattention")) {
                leaveAttention = data.optBoolean("payleaveattention");
            }
        }catch (Exception e){
            AppUtil.e(e);
        }
    }

    public static void storeVIP(String vip) {
        AppStorage.putString("member_info", vip);
    }


    /**
     * More than five years left (86400*365*5 = 157,680,000 s) counts as permanent. For example,
     * now 1,000,000,000 and expiry 1,200,000,000 leave 200,000,000 s, which is above the limit.
     * Otherwise the seconds are multiplied by 1000 to form the date.
     */
    public String getExpireDesc(){
        long now = new Date().getTime() / 1000;
        if(vipExpiretime - now > 86400 * 365 * 5){
            return StringFunc.getString(R.string.lb_permanent_member);
        }
        return StringFunc.getString(R.string.lb_valid_until) + " : " + HelperFunc.getLocalDateStr(vipExpiretime * 1000L);
    }

    /**
     * Without skuInfo this falls back to getExpireDesc. Otherwise it prefixes the sku title and,
     * past the same five-year limit, shows the long-term label instead of the date.
     */
    public String getExpireDesc3() {
        if(skuInfo == null) {
            return getExpireDesc();
        }
        long now = new Date().getTime() / 1000;
        var time = HelperFunc.getLocalDateStr(vipExpiretime * 1000L);
        if(vipExpiretime - now > 86400 * 365 * 5){
            time = StringFunc.getString(R.string.lb_long_term);
        }
        var sub = skuInfo.title;
        sub += " " + StringFunc.getString(R.string.lb_valid_until) + ": " + time;
        return sub;
    }

    public boolean hasBindWx() {
        return !wxunionid.isEmpty();
    }

    public String getVipName() {
        if(skuInfo == null) {
            return null;
        }
        return skuInfo.title;
    }

    /**
     * Compares the localized text from getExpireDesc with a fixed string.
     */
    public boolean isLongVip(){
        return getExpireDesc().equals("永久会员");
    }

    /**
     * Checked in order: auditor, cached Google value, then any parsed memberinfo. The expiry time
     * is not consulted.
     */
    public boolean isVIP(){
        if(isAuditor()){
            return true;
        }
        if(googleVip != null){
            return true;
        }
        return memberInfo != null;
    }
    public boolean isVisitor(){
        return visitor != 0;
    }

    /**
     * Persists first, then caches in memory for isVIP.
     */
    public void setGoogleVIP(String vip) {
        storeVIP(vip);
        googleVip = vip;
    }

    /**
     * True only when phone contains the fixed digit string; an empty phone is false.
     */
    public boolean isAuditor(){
        if(StringUtil.isEmpty(phone)){
            return false;
        }
        if(phone.contains("10000000000")){
            return true;
        }
        return false;
    }
}
