package com.example.ardm;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }
        public static int AliceBlue=2131034112;
        public static int AntiqueWhite=2131034113;
        public static int Aqua=2131034114;
        public static int Aquamarine=2131034115;
        public static int Azure=2131034116;
        public static int Beige=2131034117;
        public static int Bisque=2131034118;
        public static int Black=2131034119;
        public static int BlanchedAlmond=2131034120;
        public static int Blue=2131034121;
        public static int BlueViolet=2131034122;
        public static int Brown=2131034123;
        public static int BurlyWood=2131034124;
        public static int CadetBlue=2131034125;
        public static int Chartreuse=2131034126;
        public static int Chocolate=2131034127;
        public static int Coral=2131034128;
        public static int CornflowerBlue=2131034129;
        public static int Cornsilk=2131034130;
        public static int Crimson=2131034131;
        public static int Cyan=2131034132;
        public static int DarkBlue=2131034133;
        public static int DarkCyan=2131034134;
        public static int DarkGoldenrod=2131034135;
        public static int DarkGray=2131034136;
        public static int DarkGreen=2131034137;
        public static int DarkKhaki=2131034138;
        public static int DarkMagenta=2131034139;
        public static int DarkOliveGreen=2131034140;
        public static int DarkOrange=2131034141;
        public static int DarkOrchid=2131034142;
        public static int DarkRed=2131034143;
        public static int DarkSalmon=2131034144;
        public static int DarkSeaGreen=2131034145;
        public static int DarkSlateBlue=2131034146;
        public static int DarkSlateGray=2131034147;
        public static int DarkTurquoise=2131034148;
        public static int DarkViolet=2131034149;
        public static int DeepPink=2131034150;
        public static int DeepSkyBlue=2131034151;
        public static int DimGray=2131034152;
        public static int DodgerBlue=2131034153;
        public static int FireBrick=2131034154;
        public static int FloralWhite=2131034155;
        public static int ForestGreen=2131034156;
        public static int Fuchsia=2131034157;
        public static int Gainsboro=2131034158;
        public static int GhostWhite=2131034159;
        public static int Gold=2131034160;
        public static int Goldenrod=2131034161;
        public static int Gray=2131034162;
        public static int Green=2131034163;
        public static int GreenYellow=2131034164;
        public static int Honeydew=2131034165;
        public static int HotPink=2131034166;
        public static int IndianRed=2131034167;
        public static int Indigo=2131034168;
        public static int Ivory=2131034169;
        public static int Khaki=2131034170;
        public static int Lavender=2131034171;
        public static int LavenderBlush=2131034172;
        public static int LawnGreen=2131034173;
        public static int LemonChiffon=2131034174;
        public static int LightBlue=2131034175;
        public static int LightCoral=2131034176;
        public static int LightCyan=2131034177;
        public static int LightGoldenrodYellow=2131034178;
        public static int LightGreen=2131034179;
        public static int LightGrey=2131034180;
        public static int LightPink=2131034181;
        public static int LightSalmon=2131034182;
        public static int LightSeaGreen=2131034183;
        public static int LightSkyBlue=2131034184;
        public static int LightSlateGray=2131034185;
        public static int LightSteelBlue=2131034186;
        public static int LightYellow=2131034187;
        public static int Lime=2131034188;
        public static int LimeGreen=2131034189;
        public static int Linen=2131034190;
        public static int Magenta=2131034191;
        public static int Maroon=2131034192;
        public static int MediumAquamarine=2131034193;
        public static int MediumBlue=2131034194;
        public static int MediumOrchid=2131034195;
        public static int MediumPurple=2131034196;
        public static int MediumSeaGreen=2131034197;
        public static int MediumSlateBlue=2131034198;
        public static int MediumSpringGreen=2131034199;
        public static int MediumTurquoise=2131034200;
        public static int MediumVioletRed=2131034201;
        public static int MidnightBlue=2131034202;
        public static int MintCream=2131034203;
        public static int MistyRose=2131034204;
        public static int Moccasin=2131034205;
        public static int NavajoWhite=2131034206;
        public static int Navy=2131034207;
        public static int OldLace=2131034208;
        public static int Olive=2131034209;
        public static int OliveDrab=2131034210;
        public static int Orange=2131034211;
        public static int OrangeRed=2131034212;
        public static int Orchid=2131034213;
        public static int PaleGoldenrod=2131034214;
        public static int PaleGreen=2131034215;
        public static int PaleTurquoise=2131034216;
        public static int PaleVioletRed=2131034217;
        public static int PapayaWhip=2131034218;
        public static int PeachPuff=2131034219;
        public static int Peru=2131034220;
        public static int Pink=2131034221;
        public static int Plum=2131034222;
        public static int PowderBlue=2131034223;
        public static int Purple=2131034224;
        public static int Red=2131034225;
        public static int RosyBrown=2131034226;
        public static int RoyalBlue=2131034227;
        public static int SaddleBrown=2131034228;
        public static int Salmon=2131034229;
        public static int SandyBrown=2131034230;
        public static int SeaGreen=2131034231;
        public static int Seashell=2131034232;
        public static int Sienna=2131034233;
        public static int Silver=2131034234;
        public static int SkyBlue=2131034235;
        public static int SlateBlue=2131034236;
        public static int SlateGray=2131034237;
        public static int Snow=2131034238;
        public static int SpringGreen=2131034239;
        public static int SteelBlue=2131034240;
        public static int Tan=2131034241;
        public static int Teal=2131034242;
        public static int Thistle=2131034243;
        public static int Tomato=2131034244;
        public static int Turquoise=2131034245;
        public static int Violet=2131034246;
        public static int Wheat=2131034247;
        public static int White=2131034248;
        public static int WhiteSmoke=2131034249;
        public static int Yellow=2131034250;
        public static int YellowGreen=2131034251;
    }

    public static final class drawable {
        private drawable() {
        }
        public static int baseline_account_circle_24=2131165306;
        public static int baseline_add_ic_call_24=2131165307;
        public static int baseline_add_shopping_cart_24=2131165308;
        public static int baseline_home_24=2131165309;
        public static int baseline_local_grocery_store_24=2131165310;
        public static int bdflag=2131165311;
        public static int bkashpnglogo=2131165312;
        public static int das=2131165321;
        public static int dashed=2131165322;
        public static int fail=2131165332;
        public static int ic_launcher_background=2131165343;
        public static int ic_launcher_foreground=2131165344;
        public static int logo=2131165354;
        public static int succ=2131165427;
        public static int whatsappicon=2131165431;
    }

    public static final class id {
        private id() {
        }
        public static int add_fab=2131230793;
        public static int aff=2131230794;
        public static int allbooks=2131230799;
        public static int banner_card=2131230814;
        public static int banner_carud=2131230815;
        public static int banner_cd=2131230816;
        public static int bookimg=2131230824;
        public static int bookname=2131230825;
        public static int books=2131230826;
        public static int booksDec=2131230827;
        public static int booksbtn=2131230828;
        public static int bookshop=2131230829;
        public static int booksname=2131230830;
        public static int booksratting=2131230831;
        public static int btnn=2131230837;
        public static int cardPrice=2131230843;
        public static int con=2131230864;
        public static int dec=2131230881;
        public static int ebooks=2131230915;
        public static int gr=2131230951;
        public static int hm=2131230961;
        public static int homebtn=2131230964;
        public static int homee=2131230965;
        public static int imageViewMain=2131230975;
        public static int imageview=2131230976;
        public static int img=2131230977;
        public static int layout_top_bar=2131230990;
        public static int login=2131230999;
        public static int logobtn=2131231000;
        public static int logut=2131231001;
        public static int main=2131231004;
        public static int mainTitle=2131231005;
        public static int nameedit=2131231066;
        public static int nameitem=2131231067;
        public static int newp=2131231078;
        public static int number=2131231087;
        public static int numtext=2131231088;
        public static int old=2131231090;
        public static int otpedit=2131231107;
        public static int page=2131231112;
        public static int pdf=2131231121;
        public static int pdfView=2131231122;
        public static int ratting=2131231133;
        public static int readpage=2131231134;
        public static int savename=2131231148;
        public static int stetment=2131231205;
        public static int sub=2131231208;
        public static int submit=2131231210;
        public static int submitBtn=2131231211;
        public static int textvi=2131231244;
        public static int totalpage=2131231252;
        public static int totalprice=2131231253;
        public static int tt=2131231266;
        public static int tv_user_nam=2131231267;
        public static int userdate=2131231273;
        public static int username=2131231274;
        public static int uu=2131231275;
        public static int view2=2131231278;
        public static int viewPagerMain=2131231279;
        public static int webview=2131231288;
        public static int ww=2131231296;
    }

    public static final class layout {
        private layout() {
        }
        public static int activity_allbooks=2131427356;
        public static int activity_books_page=2131427357;
        public static int activity_continue_payment=2131427358;
        public static int activity_eboks=2131427359;
        public static int activity_home=2131427360;
        public static int activity_main=2131427361;
        public static int activity_pdfview=2131427362;
        public static int activity_subcatagory=2131427363;
        public static int activity_webview=2131427364;
        public static int booksitem=2131427365;
        public static int item=2131427384;
        public static int itemb=2131427385;
        public static int itemslide=2131427386;
        public static int otppad=2131427453;
        public static int paymentfail=2131427454;
        public static int paysuccessfull=2131427455;
        public static int subcataitem=2131427459;
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static int ic_launcher=2131558400;
        public static int ic_launcher_foreground=2131558401;
        public static int ic_launcher_round=2131558402;
    }

    public static final class string {
        private string() {
        }
        public static int app_name=2131689500;
    }

    public static final class style {
        private style() {
        }
        public static int Base_Theme_Ardm=2131755097;
        public static int Theme_Ardm=2131755560;
        public static int animation=2131756143;
    }

    public static final class xml {
        private xml() {
        }
        public static int backup_rules=2131886080;
        public static int data_extraction_rules=2131886081;
    }
}
