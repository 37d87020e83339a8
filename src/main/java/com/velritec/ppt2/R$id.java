/*
 * Holds one public static int per named id, in an order where the values rise strictly from agree
 * to zfb and none repeats. Because the fields are not final, they are not constant expressions.
 * Code that reads them gets the value current at run time, and they cannot serve as switch case
 * labels, so any branching on them needs if/else comparisons. Assigning to a field here would
 * change it for every reader in the process.
 */
package com.velritec.ppt2;

public abstract class R$id {
    public static int agree = 2131230802;
    public static int aiCreate = 2131230804;
    public static int appName = 2131230825;
    public static int back = 2131230839;
    public static int background = 2131230840;
    public static int banner = 2131230841;
    public static int beian = 2131230849;
    public static int btnBack = 2131230862;
    public static int btnMainLogin = 2131230865;
    public static int btnOtherLogin = 2131230867;
    public static int btn_getvcode = 2131230878;
    public static int btn_login = 2131230881;
    public static int cancel = 2131230898;
    public static int checkbox = 2131230913;
    public static int checkmark = 2131230915;
    public static int clear = 2131230926;
    public static int close = 2131230931;
    public static int content = 2131230944;
    public static int copy = 2131230949;
    public static int countdown = 2131230951;
    public static int coupon = 2131230953;
    public static int customCreation = 2131230957;
    public static int customServiceLabelBottom = 2131230959;
    public static int delete = 2131230971;
    public static int deleteAccount = 2131230972;
    public static int deleteFile = 2131230973;
    public static int disagree = 2131230993;
    public static int docInfo = 2131230995;
    /**
     * docInfo through download take the six consecutive values 2131230995 to 2131231000.
     */
    public static int docList = 2131230996;
    public static int docType = 2131230997;
    public static int documentCreation = 2131230998;
    public static int documentFragment = 2131230999;
    public static int download = 2131231000;
    public static int edit = 2131231017;
    /**
     * edit, edit1 and edit2 sit at consecutive values 2131231017 to 2131231019.
     */
    public static int edit1 = 2131231018;
    public static int edit2 = 2131231019;
    public static int edit_phone = 2131231021;
    public static int edit_vcode = 2131231024;
    public static int emptyCreate = 2131231033;
    public static int everyDay = 2131231043;
    public static int failView = 2131231048;
    public static int failed = 2131231049;
    public static int feedback = 2131231050;
    public static int fileNmae = 2131231055;
    public static int finish = 2131231065;
    public static int generateOutline = 2131231085;
    public static int getCoupon = 2131231086;
    public static int guideline = 2131231103;
    public static int head = 2131231105;
    public static int homeFragment = 2131231113;
    public static int horizontal = 2131231115;
    public static int icon = 2131231118;
    public static int iconAi = 2131231119;
    public static int image = 2131231124;
    public static int imageList = 2131231125;
    public static int img = 2131231134;
    public static int importPPT = 2131231148;
    public static int input = 2131231153;
    public static int inputBar = 2131231154;
    public static int inputQuantity = 2131231155;
    public static int item = 2131231161;
    public static int language = 2131231185;
    public static int languageText = 2131231186;
    public static int lifetimeVip = 2131231191;
    public static int linearLayout = 2131231197;
    public static int link_container = 2131231200;
    public static int list = 2131231201;
    public static int loading = 2131231220;
    public static int loadingText = 2131231221;
    public static int logout = 2131231224;
    public static int longImage = 2131231225;
    public static int main_nav = 2131231232;
    public static int marker = 2131231233;
    public static int menu = 2131231259;
    public static int monthVip = 2131231266;
    public static int more = 2131231273;
    public static int msg = 2131231275;
    public static int multipleImages = 2131231298;
    public static int name = 2131231301;
    /**
     * The five nav fields take the consecutive values 2131231302 to 2131231306, in the order they
     * are listed.
     */
    public static int navAiFragment = 2131231302;
    public static int navDocument = 2131231303;
    public static int navHome = 2131231304;
    public static int navTemplate = 2131231305;
    public static int navUser = 2131231306;
    public static int next = 2131231325;
    public static int noData = 2131231326;
    public static int ok = 2131231340;
    public static int operationBar = 2131231367;
    public static int other = 2131231368;
    public static int outlineList = 2131231371;
    public static int pager = 2131231376;
    public static int pay = 2131231388;
    public static int payBar = 2131231389;
    public static int pdf2ppt = 2131231390;
    public static int picker = 2131231399;
    public static int point = 2131231402;
    public static int policy_privacy = 2131231403;
    public static int policy_privacy_link = 2131231404;
    public static int ppt2image = 2131231409;
    public static int ppt2pdf = 2131231410;
    public static int pptPrinting = 2131231411;
    public static int price = 2131231414;
    public static int privacyPolicy = 2131231415;
    public static int progressBar = 2131231418;
    public static int recovery = 2131231455;
    public static int recycler = 2131231457;
    public static int refresh = 2131231460;
    public static int regenerate = 2131231461;
    public static int reload = 2131231462;
    public static int rename = 2131231463;
    public static int report = 2131231465;
    public static int reupload = 2131231469;
    public static int revoke = 2131231472;
    public static int search = 2131231496;
    public static int select = 2131231509;
    public static int share = 2131231514;
    public static int sign = 2131231521;
    public static int size = 2131231523;
    public static int start = 2131231553;
    public static int statusBar = 2131231560;
    public static int subtitle = 2131231566;
    public static int templateCreate = 2131231588;
    public static int templateFragment = 2131231589;
    public static int templateList = 2131231590;
    public static int text = 2131231591;
    public static int textView = 2131231599;
    public static int textView9 = 2131231605;
    public static int theTerm = 2131231617;
    public static int themeList = 2131231618;
    public static int time = 2131231620;
    /**
     * tip, tip1, tip2, title and titleBar take the consecutive values 2131231621 to 2131231625.
     */
    public static int tip = 2131231621;
    public static int tip1 = 2131231622;
    public static int tip2 = 2131231623;
    public static int title = 2131231624;
    public static int titleBar = 2131231625;
    /**
     * The to fields run from 2131231630 to 2131231645 in listed order. The values 2131231632,
     * 2131231641 and 2131231643 are skipped, so neighbouring values cannot be assumed to be one
     * apart.
     */
    public static int toAiPPTCustomFragment = 2131231630;
    public static int toAiPPTDocumentFragment = 2131231631;
    public static int toAiPPTOutlineFragment = 2131231633;
    public static int toAiPPTTemplateFragment = 2131231634;
    public static int toAiPPTTopicFragment = 2131231635;
    public static int toAiPPTTxtFragment = 2131231636;
    public static int toPPT = 2131231637;
    public static int toPdf = 2131231638;
    public static int toRecent = 2131231639;
    public static int to_documentFragment = 2131231640;
    public static int to_homeFragment = 2131231642;
    public static int to_templateFragment = 2131231644;
    public static int to_userFragment = 2131231645;
    public static int topBar = 2131231648;
    public static int topicCreation = 2131231653;
    public static int totalDiscount = 2131231654;
    public static int tv_privacy_policy = 2131231696;
    public static int tv_user_agreement = 2131231705;
    public static int txtCreation = 2131231706;
    public static int typeList = 2131231711;
    public static int unselectedImage = 2131231716;
    public static int unselectedText = 2131231717;
    public static int upload = 2131231719;
    public static int userAgreement = 2131231721;
    public static int userFragment = 2131231722;
    public static int userHead = 2131231723;
    public static int userName = 2131231724;
    public static int user_agreement_link = 2131231726;
    public static int view = 2131231732;
    public static int vip = 2131231748;
    public static int vipBanner = 2131231749;
    public static int vipCenter = 2131231750;
    public static int vipMsg = 2131231751;
    public static int vipTag = 2131231752;
    public static int wx = 2131231767;
    public static int yearVip = 2131231775;
    public static int zfb = 2131231777;
}
