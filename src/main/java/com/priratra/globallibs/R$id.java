/*
 * Publishes integer view id resource values as public static int fields, one per id name. Values
 * rise strictly with the ASCII order of the names, so uppercase letters sort before underscores
 * and underscores before lowercase letters, and no two fields share a value. The fields are
 * neither final nor constant expressions, so code comparing ids must use if-else chains with ==
 * rather than switch case labels.
 */
package com.priratra.globallibs;

public abstract class R$id {

    /**
     * adverse and adverse_sel take consecutive values, 2131230800 and 2131230801, as do the other
     * name and name_sel pairs further down.
     */
    public static int adverse = 2131230800;

    public static int adverse_sel = 2131230801;

    public static int agree = 2131230802;

    public static int agreeUserAgreement = 2131230803;

    /**
     * Gaps between neighbouring values, such as from 2131230803 to 2131230812 before ai_beian, are
     * not filled by any field in this class.
     */
    public static int ai_beian = 2131230812;

    public static int attach_container = 2131230830;

    public static int back = 2131230839;

    public static int bar = 2131230844;

    public static int blank_view = 2131230851;

    public static int bottomBorder = 2131230854;

    /**
     * btnDeleteAccount (2131230864) precedes btn_allow (2131230869) because 'D' sorts before '_'
     * in ASCII.
     */
    public static int btnDeleteAccount = 2131230864;

    public static int btn_allow = 2131230869;

    public static int btn_close = 2131230871;

    /**
     * Uppercase suffixes sort first: btn_copy_QQ and btn_copy_WX come before btn_copy_email.
     */
    public static int btn_copy_QQ = 2131230873;

    public static int btn_copy_WX = 2131230874;

    public static int btn_copy_email = 2131230875;

    public static int btn_copy_line = 2131230876;

    public static int btn_copy_phone = 2131230877;

    public static int btn_getvcode = 2131230878;

    public static int btn_go_help = 2131230879;

    public static int btn_go_restore = 2131230880;

    /**
     * btn_login here is a view id; R$drawable also declares btn_login with a different value,
     * 2131165388, so references must name the class.
     */
    public static int btn_login = 2131230881;

    public static int btn_submit = 2131230889;

    public static int button_submit = 2131230895;

    public static int cancel = 2131230898;

    public static int cd = 2131230902;

    public static int checkbox = 2131230913;

    /**
     * chinaLoginFragment and china_contact hold 2131230916 and 2131230917; the capital L places
     * the first ahead.
     */
    public static int chinaLoginFragment = 2131230916;

    public static int china_contact = 2131230917;

    public static int chk_container = 2131230918;

    public static int chk_file = 2131230919;

    public static int chk_gridline = 2131230920;

    public static int chk_vhcenter = 2131230921;

    public static int close = 2131230931;

    public static int closebtn = 2131230932;

    public static int confirm = 2131230938;

    public static int contact = 2131230941;

    public static int contact_text = 2131230942;

    public static int content = 2131230944;

    public static int custonerServiceBg = 2131230962;

    /**
     * deleteInput and deleteInputTip differ by one; a name that is a prefix of another always
     * sorts first.
     */
    public static int deleteInput = 2131230974;

    public static int deleteInputTip = 2131230975;

    public static int determine = 2131230984;

    public static int dir_container = 2131230987;

    public static int disagree = 2131230993;

    public static int edit = 2131231017;

    public static int edit_email = 2131231020;

    public static int edit_phone = 2131231021;

    public static int edit_vcode = 2131231024;

    public static int emailLoginFragment = 2131231028;

    public static int et_name = 2131231042;

    /**
     * feedback and its Img, Msg and Title variants take four consecutive values, 2131231050
     * through 2131231053.
     */
    public static int feedback = 2131231050;

    public static int feedbackImg = 2131231051;

    public static int feedbackMsg = 2131231052;

    public static int feedbackTitle = 2131231053;

    public static int file_ctime_tv = 2131231056;

    public static int file_detail_tv = 2131231057;

    public static int file_name_tv = 2131231058;

    public static int file_size_tv = 2131231059;

    /**
     * filename follows file_size_tv because '_' sorts before 'n'.
     */
    public static int filename = 2131231060;

    public static int fl_line = 2131231073;

    public static int globalLoginFragment = 2131231090;

    public static int global_contact = 2131231091;

    public static int global_info1 = 2131231092;

    public static int global_info2 = 2131231093;

    public static int gridline = 2131231098;

    public static int guide = 2131231102;

    public static int head = 2131231105;

    public static int head2 = 2131231106;

    public static int hotIssues = 2131231117;

    public static int imageView14 = 2131231127;

    public static int img_allow = 2131231136;

    public static int img_close = 2131231137;

    public static int img_del = 2131231138;

    public static int img_file = 2131231139;

    public static int img_icon = 2131231140;

    public static int img_log_dialog = 2131231141;

    /**
     * img_logo (2131231142) precedes imgdirection (2131231143) since '_' sorts before 'd'.
     */
    public static int img_logo = 2131231142;

    public static int imgdirection = 2131231143;

    public static int issues = 2131231158;

    public static int issuesRecycler = 2131231159;

    public static int linearLayout = 2131231197;

    public static int linearLayout2 = 2131231198;

    public static int ll_bg = 2131231204;

    public static int ll_bottom = 2131231205;

    public static int ll_chooser0 = 2131231207;

    public static int ll_chooser1 = 2131231208;

    public static int ll_chooser2 = 2131231209;

    public static int ll_refresh = 2131231217;

    public static int lxfs = 2131231227;

    public static int msg = 2131231275;

    public static int nav_host_fragment_activity_main = 2131231309;

    /**
     * noFile (2131231327) comes before number because 'F' sorts before 'u'.
     */
    public static int noFile = 2131231327;

    public static int number = 2131231338;

    /**
     * onlineService and its four suffixed forms occupy 2131231345 through 2131231349, with the
     * underscore variant last.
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

    public static int phoneLoginFragment = 2131231395;

    public static int policy_privacy = 2131231403;

    public static int policy_privacy_link = 2131231404;

    public static int policy_text = 2131231405;

    public static int product_manual = 2131231416;

    public static int pron = 2131231421;

    public static int pron_sel = 2131231422;

    /**
     * The three radio_imgdirection ids and the three radio_outputtype ids form one unbroken run,
     * 2131231443 to 2131231448.
     */
    public static int radio_imgdirection = 2131231443;

    public static int radio_imgdirection_01 = 2131231444;

    public static int radio_imgdirection_02 = 2131231445;

    public static int radio_outputtype = 2131231446;

    public static int radio_outputtype_01 = 2131231447;

    public static int radio_outputtype_02 = 2131231448;

    public static int rb_login_page = 2131231454;

    /**
     * recyclerView and recyclerView1 hold 2131231458 and 2131231459; the digit suffix makes the
     * longer name sort second.
     */
    public static int recyclerView = 2131231458;

    public static int recyclerView1 = 2131231459;

    public static int searchview = 2131231508;

    public static int statusBar = 2131231560;

    public static int submit = 2131231564;

    /**
     * text1 and text2 come first because digits sort before 'V', and text_recyclerView comes after
     * the textView ids because 'V' sorts before '_'.
     */
    public static int text1 = 2131231592;

    public static int text2 = 2131231593;

    public static int textView3 = 2131231601;

    public static int textView6 = 2131231604;

    public static int textView9 = 2131231605;

    public static int text_recyclerView = 2131231610;

    public static int time = 2131231620;

    public static int tip = 2131231621;

    public static int title = 2131231624;

    public static int to_email_login = 2131231641;

    public static int to_phone_login = 2131231643;

    public static int tv_cancel = 2131231671;

    public static int tv_desc = 2131231678;

    public static int tv_head = 2131231685;

    public static int tv_ok = 2131231689;

    public static int tv_privacy_policy = 2131231696;

    public static int tv_user_agreement = 2131231705;

    public static int txt_appname = 2131231707;

    public static int txt_des = 2131231708;

    public static int txt_input = 2131231709;

    public static int txt_title = 2131231710;

    public static int type_container = 2131231712;

    public static int user_agreement = 2131231725;

    public static int user_agreement_link = 2131231726;

    public static int version_name = 2131231727;

    public static int view = 2131231732;

    public static int view_line = 2131231736;

    public static int violate = 2131231744;

    public static int violate_sel = 2131231745;

    public static int violent = 2131231746;

    public static int violent_sel = 2131231747;

    /**
     * webView (2131231757) precedes webview1 (2131231758) since uppercase 'V' sorts before
     * lowercase 'v'; the two are distinct ids.
     */
    public static int webView = 2131231757;

    public static int webview1 = 2131231758;
}
