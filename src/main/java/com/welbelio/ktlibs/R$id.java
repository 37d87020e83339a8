/*
 * Maps view ID names to integer resource IDs. The binding classes pass these IDs to
 * ViewBindings.findChildViewById to look up views in an inflated layout. One ID can appear in
 * several layouts, and each binding decides which view type it expects at that ID. The fields are
 * not final, so callers read the current value at run time instead of having a constant inlined.
 */
package com.welbelio.ktlibs;

public abstract class R$id {
    /**
     * ActivityPrintHelperBinding looks up Unique_SafeAreaFooter and Unique_SafeAreaHeader and
     * binds them as SafeAreaFooter and SafeAreaHeader views.
     */
    public static int Unique_SafeAreaFooter = 2131230739;
    public static int Unique_SafeAreaHeader = 2131230740;
    /**
     * Each choice in the complaint layout comes as a pair, such as adverse and adverse_sel, which
     * ActivityComplaintV3Binding binds as a LinearLayout and an ImageView.
     */
    public static int adverse = 2131230800;
    public static int adverse_sel = 2131230801;
    public static int agree = 2131230802;
    public static int ai_beian = 2131230812;
    public static int attach_container = 2131230830;
    /**
     * Three bindings share back: the complaint layout binds it as a LinearLayout, while the
     * customer service and delete account layouts bind it as an ImageView.
     */
    public static int back = 2131230839;
    public static int blank_view = 2131230851;
    public static int bottomBorder = 2131230854;
    /**
     * ActivityDeleteAccountV3Binding reads btnDeleteAccount, deleteInput and deleteInputTip
     * together, in that order.
     */
    public static int btnDeleteAccount = 2131230864;
    public static int btn_close = 2131230871;
    public static int btn_copy_QQ = 2131230873;
    public static int btn_copy_WX = 2131230874;
    public static int btn_copy_email = 2131230875;
    public static int btn_copy_line = 2131230876;
    public static int btn_copy_phone = 2131230877;
    public static int button_submit = 2131230895;
    public static int cancel = 2131230898;
    public static int china_contact = 2131230917;
    public static int close = 2131230931;
    /**
     * The print helper layout binds closebtn as a Button; it is a separate ID from close and
     * btn_close.
     */
    public static int closebtn = 2131230932;
    public static int confirm = 2131230938;
    public static int contact = 2131230941;
    public static int content = 2131230944;
    /**
     * ActivityCustomerServiceV3Binding binds both customerServiceBg and customerServicePic as
     * ImageView.
     */
    public static int customerServiceBg = 2131230960;
    public static int customerServicePic = 2131230961;
    public static int deleteInput = 2131230974;
    public static int deleteInputTip = 2131230975;
    public static int disagree = 2131230993;
    public static int edit = 2131231017;
    public static int editor_container = 2131231025;
    public static int feedback = 2131231050;
    public static int feedbackImg = 2131231051;
    public static int feedbackMsg = 2131231052;
    public static int feedbackTitle = 2131231053;
    public static int file_name_tv = 2131231058;
    public static int global_contact = 2131231091;
    public static int global_info1 = 2131231092;
    public static int global_info2 = 2131231093;
    public static int head = 2131231105;
    public static int head2 = 2131231106;
    public static int hotIssues = 2131231117;
    public static int img_del = 2131231138;
    public static int img_icon = 2131231140;
    public static int img_logo = 2131231142;
    public static int issues = 2131231158;
    public static int issuesRecycler = 2131231159;
    public static int msg = 2131231275;
    public static int number = 2131231338;
    /**
     * This group mixes camel case with onlineService_bgbtn; the binding field for the latter drops
     * the underscore and becomes onlineServiceBgbtn.
     */
    public static int onlineService = 2131231345;
    public static int onlineServiceImg = 2131231346;
    public static int onlineServiceMsg = 2131231347;
    public static int onlineServiceTitle = 2131231348;
    public static int onlineService_bgbtn = 2131231349;
    public static int other = 2131231368;
    public static int other_sel = 2131231369;
    public static int particulars = 2131231382;
    public static int particulars_text = 2131231383;
    public static int policy_privacy = 2131231403;
    public static int product_manual = 2131231416;
    public static int pron = 2131231421;
    public static int pron_sel = 2131231422;
    public static int recyclerView = 2131231458;
    public static int submit = 2131231564;
    public static int text1 = 2131231592;
    public static int text2 = 2131231593;
    public static int textView6 = 2131231604;
    public static int text_recyclerView = 2131231610;
    public static int tip = 2131231621;
    public static int title = 2131231624;
    public static int tv_head = 2131231685;
    public static int txt_appname = 2131231707;
    public static int user_agreement = 2131231725;
    public static int version_name = 2131231727;
    public static int violate = 2131231744;
    public static int violate_sel = 2131231745;
    public static int violent = 2131231746;
    public static int violent_sel = 2131231747;
    public static int webView = 2131231757;
    public static int webview1 = 2131231758;
}
