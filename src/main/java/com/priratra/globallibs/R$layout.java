/*
 * Publishes integer layout resource ids as public static int fields, in strictly rising value
 * order that follows the ASCII order of the names. Being non-final, the values are read at run
 * time and cannot act as switch case labels.
 */
package com.priratra.globallibs;

public abstract class R$layout {

    public static int activity_chat = 2131427374;

    public static int activity_complaint = 2131427376;

    public static int activity_customer_service = 2131427378;

    public static int activity_delete_account = 2131427380;

    public static int activity_feed_back_v2 = 2131427384;

    public static int activity_privacy = 2131427392;

    public static int activity_revoke_privacy_policy = 2131427394;

    public static int activity_user_feedback = 2131427397;

    public static int agree_agreement_view = 2131427399;

    /**
     * dialog_alert_doc_err (2131427420) precedes dialog_alert_err (2131427421) since 'd' sorts
     * before 'e'; the type1, type2 and type4 layouts then follow as 2131427422 to 2131427424.
     */
    public static int dialog_alert_doc_err = 2131427420;

    public static int dialog_alert_err = 2131427421;

    public static int dialog_alert_type1 = 2131427422;

    public static int dialog_alert_type2 = 2131427423;

    public static int dialog_alert_type4 = 2131427424;

    public static int dialog_filepicker = 2131427429;

    public static int dialog_input = 2131427433;

    public static int dialog_loading = 2131427441;

    public static int dialog_login_warn_v2 = 2131427443;

    public static int dialog_progress = 2131427449;

    public static int dialog_respond_issues = 2131427453;

    public static int dialog_scopestorage = 2131427454;

    public static int dialog_shareimage = 2131427457;

    public static int dialog_tip = 2131427458;

    public static int dialog_top_tip = 2131427459;

    public static int filepicker_audioitem = 2131427463;

    public static int filepicker_diritem = 2131427464;

    public static int filepicker_docitem = 2131427465;

    public static int filepicker_imageitem = 2131427466;

    public static int filepicker_permission_guide_dialog = 2131427467;

    public static int filepicker_typeitem = 2131427469;

    public static int h5_dialog = 2131427487;

    public static int item_attach_insert = 2131427491;

    public static int item_hot_issues = 2131427494;

    public static int lib_dialog_import_instructions = 2131427510;

    public static int lib_filechooser = 2131427511;

    /**
     * The five login_*_dialog layouts run from 2131427513 to 2131427517 in name order;
     * phone_login_dialog is a separate id, 2131427578, and is not interchangeable with
     * login_phone_dialog.
     */
    public static int login_china_dialog = 2131427513;

    public static int login_dialog = 2131427514;

    public static int login_email_dialog = 2131427515;

    public static int login_global_dialog = 2131427516;

    public static int login_phone_dialog = 2131427517;

    public static int phone_login_dialog = 2131427578;

    public static int privacy_confirm_dialog = 2131427579;

    /**
     * privacy_full_dialog_permission_text_item and its _tip_item variant differ by one, 2131427583
     * and 2131427584, since the shorter name is a prefix of the longer.
     */
    public static int privacy_full_dialog_permission_text_item = 2131427583;

    public static int privacy_full_dialog_permission_text_tip_item = 2131427584;
}
