/*
 * Holds one non-final static int per named layout, with values rising strictly and never
 * repeating. The names fall into prefix groups, each in its own ascending range: activity_ from
 * 2131427373 to 2131427396, dialog_ from 2131427418 to 2131427461, fragment_ from 2131427470 to
 * 2131427486, item_ from 2131427490 to 2131427506, and widget_user_function_item alone at
 * 2131427624. Being non-final, the fields cannot be used as switch case labels.
 */
package com.velritec.ppt2;

public abstract class R$layout {
    public static int activity_ai_ppt = 2131427373;
    public static int activity_edit = 2131427383;
    public static int activity_guide = 2131427385;
    public static int activity_history = 2131427386;
    public static int activity_image_viewer = 2131427387;
    public static int activity_main = 2131427389;
    public static int activity_pdf_viewer = 2131427390;
    public static int activity_template_search = 2131427396;
    public static int dialog_ai_ppt_error = 2131427418;
    public static int dialog_ai_ppt_loading = 2131427419;
    public static int dialog_confirmation = 2131427425;
    public static int dialog_doc_menu = 2131427427;
    public static int dialog_image_share_select = 2131427431;
    public static int dialog_input_my = 2131427434;
    public static int dialog_language = 2131427438;
    public static int dialog_login = 2131427442;
    public static int dialog_phone_login = 2131427447;
    public static int dialog_privacy_confirm = 2131427448;
    public static int dialog_progress_bar = 2131427450;
    public static int dialog_two_input = 2131427460;
    public static int dialog_vip = 2131427461;
    public static int fragment_ai_ppt_custom = 2131427470;
    public static int fragment_ai_ppt_document = 2131427471;
    public static int fragment_ai_ppt_home = 2131427472;
    public static int fragment_ai_ppt_outline = 2131427473;
    public static int fragment_ai_ppt_template = 2131427474;
    public static int fragment_ai_ppt_topic = 2131427475;
    public static int fragment_ai_ppt_txt = 2131427476;
    public static int fragment_document = 2131427477;
    public static int fragment_guide = 2131427479;
    public static int fragment_guide_vip = 2131427480;
    public static int fragment_home = 2131427482;
    public static int fragment_list = 2131427484;
    public static int fragment_template = 2131427485;
    public static int fragment_user = 2131427486;
    public static int item_ai_ppt_template = 2131427490;
    public static int item_doc = 2131427492;
    public static int item_history = 2131427493;
    public static int item_image = 2131427495;
    /**
     * The five outline item fields take the consecutive values 2131427497 to 2131427501.
     */
    public static int item_outline1_type0 = 2131427497;
    public static int item_outline1_type1 = 2131427498;
    public static int item_outline2_type0 = 2131427499;
    public static int item_outline2_type1 = 2131427500;
    public static int item_outline3 = 2131427501;
    public static int item_pdf_preview = 2131427502;
    public static int item_template = 2131427503;
    public static int item_template_type = 2131427504;
    public static int item_text_theme = 2131427505;
    public static int item_time_picker = 2131427506;
    public static int widget_user_function_item = 2131427624;
}
