/*
 * Holds a flat table of named int constants in btn_, lb_, msg_ and errcode_ groups, with no
 * methods or logic. Each field is public, static and not final. The values are therefore read from
 * the class at run time rather than copied into callers at compile time, any code can reassign
 * them, and they cannot serve as switch case labels. Their int type matches the int stringID that
 * StringFunc.getString takes and the Integer arguments it resolves through Resources.
 */
package com.priratra.langlibs;

/**
 * Declared abstract with only static fields, so it is never instantiated; callers reach the fields
 * through the class name.
 */
public abstract class R$string
{
    /**
     * The fields down to lb_filesize_need_vip follow neither name nor value order. Across the
     * whole table the groups do not overlap: btn_ values lie between 2131820588 and 2131820946,
     * errcode_ between 2131820958 and 2131820971, lb_ between 2131820998 and 2131821561, and msg_
     * between 2131821615 and 2131821768.
     */
    public static int btn_unexpected_exit_cancel_warning = 2131820911;
    public static int lb_convert_failed = 2131821074;
    public static int btn_pdf = 2131820794;
    public static int lb_operation_failed = 2131821319;
    public static int lb_qq = 2131821386;
    public static int btn_ok = 2131820788;
    public static int lb_format_error = 2131821170;
    public static int btn_txt = 2131820908;
    public static int lb_buy_sucess = 2131821036;
    public static int msg_un_install_wx = 2131821767;
    public static int lb_pdf_password = 2131821337;
    public static int msg_please_input = 2131821714;
    public static int btn_phone_login = 2131820810;
    public static int msg_member_limit_tip = 2131821695;
    public static int lb_processing = 2131821377;
    public static int lb_bind_wechat = 2131821028;
    public static int lb_valid_until = 2131821546;
    public static int lb_enter_phone_number = 2131821121;
    public static int lb_restore_limit_tip = 2131821415;
    public static int btn_save = 2131820854;
    public static int lb_select_file = 2131821433;
    public static int lb_password_wrong = 2131821334;
    public static int btn_word_to_pdf = 2131820944;
    public static int btn_recovery = 2131820841;
    public static int btn_view = 2131820936;
    public static int lb_title = 2131821507;
    public static int lb_err_tip = 2131821124;
    public static int btn_upload = 2131820916;
    public static int msg_retrieving_tip = 2131821737;
    public static int msg_field_empty = 2131821660;
    public static int msg_filesize_xml_limit = 2131821667;
    public static int lb_filesize_maxlimit = 2131821162;
    public static int lb_please_select_template = 2131821356;
    public static int btn_privacy_policy = 2131820825;
    public static int btn_xls = 2131820946;
    public static int lb_optional_s_mb = 2131821321;
    public static int btn_rename = 2131820846;
    public static int lb_subtitle = 2131821467;
    public static int lb_save_timeout = 2131821428;
    public static int btn_discard = 2131820674;
    public static int msg_unsaved_file_detected = 2131821768;
    public static int msg_file_need_password = 2131821663;
    public static int btn_word = 2131820942;
    public static int msg_doc_cannot_insert_img = 2131821646;
    public static int btn_audio = 2131820598;
    public static int msg_code_sent = 2131821625;
    public static int lb_save_failed = 2131821424;
    public static int lb_enter_email = 2131821117;
    public static int btn_ppt = 2131820817;
    public static int lb_korean = 2131821231;
    public static int msg_ppt_generating_tip1 = 2131821717;
    public static int btn_ppt_to_pdf = 2131820820;
    public static int btn_pdf_to_excel = 2131820803;
    public static int msg_ppt_generating_tip2 = 2131821718;
    public static int btn_cancel = 2131820626;
    public static int lb_section_s = 2131821431;
    public static int lb_complaint_tip = 2131821056;
    public static int btn_recents = 2131820836;
    public static int lb_no_data = 2131821299;
    public static int btn_bind = 2131820619;
    public static int btn_re_upload = 2131820833;
    public static int btn_continue_edit = 2131820646;
    public static int lb_please_save_first = 2131821354;
    public static int msg_join_membership_enjoy_privileges = 2131821691;
    public static int lb_download_to_directory_success = 2131821106;
    public static int btn_image = 2131820730;
    public static int msg_save_to_album = 2131821741;
    public static int lb_recent_open = 2131821397;
    public static int btn_login = 2131820763;
    public static int msg_save_discard_tip = 2131821740;
    public static int lb_spanish = 2131821455;
    public static int lb_failed_to_read = 2131821142;
    public static int btn_file_import = 2131820705;
    public static int btn_other_login = 2131820791;
    public static int msg_incorrect_account_or_code = 2131821690;
    public static int btn_excel_to_pdf = 2131820694;
    public static int lb_buy_failed = 2131821034;
    public static int msg_doc_cannot_empty = 2131821645;
    public static int lb_operation_successful = 2131821320;
    public static int btn_confirm_logo = 2131820642;
    public static int lb_login_failed = 2131821248;
    public static int msg_tourist_bind_tip = 2131821761;
    public static int msg_open_camera_permission_tip = 2131821704;
    public static int msg_open_record_audio_permission_tip = 2131821707;
    public static int lb_english = 2131821116;
    public static int btn_saveing = 2131820860;
    public static int msg_open_access_audio_permission_tip = 2131821702;
    public static int lb_vip_membership_required = 2131821559;
    public static int msg_open_access_photos_videos_permission_tip = 2131821703;
    public static int btn_wechat = 2131820940;
    public static int msg_open_storage_permission_tip = 2131821708;
    public static int lb_login_first = 2131821249;
    public static int btn_exit = 2131820695;
    public static int btn_user_greement = 2131820919;
    public static int btn_delete = 2131820667;
    public static int msg_file_processing_successful = 2131821664;
    public static int msg_continue_to_edit = 2131821632;
    public static int lb_agree_to_user_agreement_and_privacy = 2131820998;
    public static int lb_copied = 2131821079;
    public static int msg_account_deletion_warning = 2131821616;
    public static int lb_system_prompt = 2131821483;
    public static int btn_get_vcode = 2131820719;
    public static int btn_add_below = 2131820588;
    public static int msg_account_cancellation_request_received = 2131821615;
    public static int lb_chinese_simp = 2131821046;
    public static int lb_privacy_policy = 2131821376;
    public static int lb_user_greement = 2131821543;
    public static int lb_filesize_need_vip = 2131821163;
    /**
     * From btn_all to btn_video the names run in alphabetical order and the values rise with them.
     */
    public static int btn_all = 2131820594;
    public static int btn_help_document = 2131820728;
    public static int btn_member_agreement = 2131820767;
    public static int btn_restoring = 2131820850;
    public static int btn_save_quit = 2131820857;
    public static int btn_sign_up_Log_in = 2131820876;
    public static int btn_video = 2131820921;
    /**
     * The number in each errcode_ name is not its stored value; errcode_403, for example, holds
     * 2131820961. Values rise down this group with gaps: 2131820963, 2131820966 and 2131820967 do
     * not appear in it.
     */
    public static int errcode_10008 = 2131820958;
    public static int errcode_10009 = 2131820959;
    public static int errcode_10010 = 2131820960;
    public static int errcode_403 = 2131820961;
    public static int errcode_404 = 2131820962;
    public static int errcode_409 = 2131820964;
    public static int errcode_50001 = 2131820965;
    public static int errcode_503 = 2131820968;
    public static int errcode_505 = 2131820969;
    public static int errcode_506 = 2131820970;
    public static int errcode_602 = 2131820971;
    /**
     * From lb_auth_failed to lb_weixin the names are alphabetical and the values ascend in step.
     */
    public static int lb_auth_failed = 2131821018;
    public static int lb_authorization_failed = 2131821020;
    public static int lb_bind_phone = 2131821027;
    public static int lb_binding_failed = 2131821029;
    /**
     * lb_chinese and lb_chinese_simp above are separate fields holding different values,
     * 2131821045 and 2131821046.
     */
    public static int lb_chinese = 2131821045;
    public static int lb_download_failed = 2131821103;
    public static int lb_exit_without_saving = 2131821128;
    public static int lb_file_not_found_to = 2131821153;
    public static int lb_filename_valid = 2131821161;
    public static int lb_fill_out_warn = 2131821166;
    public static int lb_french = 2131821173;
    public static int lb_german = 2131821179;
    public static int lb_italian = 2131821224;
    public static int lb_japanese = 2131821226;
    public static int lb_loading = 2131821242;
    public static int lb_long_term = 2131821251;
    public static int lb_new_ppt = 2131821292;
    public static int lb_new_word = 2131821294;
    public static int lb_payment_failed = 2131821335;
    public static int lb_permanent_member = 2131821341;
    public static int lb_phone = 2131821346;
    public static int lb_portuguese = 2131821363;
    public static int lb_russian = 2131821420;
    public static int lb_save_success = 2131821427;
    public static int lb_sure_to_delete = 2131821472;
    public static int lb_thai = 2131821497;
    public static int lb_upload_failed = 2131821539;
    public static int lb_weixin = 2131821561;
    /**
     * msg_free_exhausted_tip stands alone after the sorted lb_ block, while the other msg_ fields
     * sit in the unordered block near the top.
     */
    public static int msg_free_exhausted_tip = 2131821670;
}
