/*
 * Maps layout names to the integer resource IDs that are passed to LayoutInflater.inflate. Each
 * binding class shown inflates exactly one of these layouts and then binds its children.
 */
package com.welbelio.ktlibs;

public abstract class R$layout {
    public static int activity_chat_v3 = 2131427375;
    /**
     * Inflated by ActivityComplaintV3Binding.inflate, whose bind casts the root of this layout to
     * LinearLayout.
     */
    public static int activity_complaint_v3 = 2131427377;
    /**
     * Inflated by ActivityCustomerServiceV3Binding.inflate; bind casts its root to
     * ConstraintLayout.
     */
    public static int activity_customer_service_v3 = 2131427379;
    public static int activity_delete_account_v3 = 2131427381;
    public static int activity_doceditor = 2131427382;
    public static int activity_print_helper = 2131427391;
    public static int activity_privacy_v3 = 2131427393;
    public static int activity_revoke_privacy_policy_v3 = 2131427395;
    public static int activity_user_feedback_v3 = 2131427398;
    public static int customer_service_item_hot_issues = 2131427402;
    public static int dialog_h5 = 2131427430;
    public static int dialog_loading = 2131427441;
    public static int dialog_respond_issues = 2131427453;
    public static int item_attach_insert = 2131427491;
    public static int privacy_full_dialog_permission_text_item = 2131427583;
    public static int privacy_full_dialog_permission_text_tip_item = 2131427584;
}
