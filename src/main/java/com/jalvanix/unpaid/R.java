package com.jalvanix.unpaid;

public final class R {
    public static final class anim {
        public static final int below=0x7f040000;
        public static final int front=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050002;
        public static final int colour=0x7f050000;
        public static final int dark_gray=0x7f050004;
        public static final int red=0x7f050001;
        public static final int yellow=0x7f050003;
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int accept_btn=0x7f020000;
        public static final int and_for_making=0x7f020001;
        public static final int big_msg_box=0x7f020002;
        public static final int brought_u_text=0x7f020003;
        public static final int custom_msg_bg=0x7f020004;
        public static final int developedby_universaleye=0x7f020005;
        public static final int entermailnamebg=0x7f020006;
        public static final int etnamemail=0x7f020007;
        public static final int etnamemailid=0x7f020008;
        public static final int etnamemailidd=0x7f020009;
        public static final int fb=0x7f02000a;
        public static final int flipswitch=0x7f02000b;
        public static final int greybarfinal=0x7f02000c;
        public static final int greyfinal=0x7f02000d;
        public static final int greysrtrip=0x7f02000e;
        public static final int greystrip=0x7f02000f;
        public static final int greytwo=0x7f020010;
        public static final int greyyellow=0x7f020011;
        public static final int greyyellowl=0x7f020012;
        public static final int greyyellownew=0x7f020013;
        public static final int greyyy=0x7f020014;
        public static final int how_it_works=0x7f020015;
        public static final int how_its_work=0x7f020016;
        public static final int how_its_work_old=0x7f020017;
        public static final int howitworksbutton=0x7f020018;
        public static final int howitworksbutton_old=0x7f020019;
        public static final int howitworksscreen=0x7f02001a;
        public static final int ic_action_search=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int instagram=0x7f02001d;
        public static final int layout_bg=0x7f02001e;
        public static final int mainactivity=0x7f02001f;
        public static final int massages=0x7f020020;
        public static final int message=0x7f020021;
        public static final int message_box=0x7f020022;
        public static final int messagenew=0x7f020023;
        public static final int messagetext=0x7f020024;
        public static final int messagetext_old=0x7f020025;
        public static final int new_submit=0x7f020026;
        public static final int newnavigator=0x7f020027;
        public static final int no=0x7f020028;
        public static final int off_btn=0x7f020029;
        public static final int offbtn=0x7f02002a;
        public static final int offnew=0x7f02002b;
        public static final int on=0x7f02002c;
        public static final int on_btn=0x7f02002d;
        public static final int on_off=0x7f02002e;
        public static final int onbtn=0x7f02002f;
        public static final int onnew=0x7f020030;
        public static final int paymentbtn=0x7f020031;
        public static final int personal_messsage_imageview=0x7f020032;
        public static final int personalize=0x7f020033;
        public static final int personalize_nav=0x7f020034;
        public static final int personalize_ur_message=0x7f020035;
        public static final int practise=0x7f020036;
        public static final int put_a_smile=0x7f020037;
        public static final int put_a_smile_old=0x7f020038;
        public static final int radio_button_off=0x7f020039;
        public static final int radio_button_on=0x7f02003a;
        public static final int saf_notification=0x7f02003b;
        public static final int saf_text_on_off_btn=0x7f02003c;
        public static final int saf_text_tip=0x7f02003d;
        public static final int saf_textnew=0x7f02003e;
        public static final int saf_tip=0x7f02003f;
        public static final int saf_txt=0x7f020040;
        public static final int safe_text_off=0x7f020041;
        public static final int safe_text_on=0x7f020042;
        public static final int sefe_text_homenew=0x7f020043;
        public static final int sign_up=0x7f020044;
        public static final int skip_button=0x7f020045;
        public static final int skip_latest=0x7f020046;
        public static final int skiptwo=0x7f020047;
        public static final int skiptwonew=0x7f020048;
        public static final int splashscreen=0x7f020049;
        public static final int splashscreen_old=0x7f02004a;
        public static final int submit=0x7f02004b;
        public static final int submit_latest=0x7f02004c;
        public static final int submitnew=0x7f02004d;
        public static final int submitneww=0x7f02004e;
        public static final int submittwo=0x7f02004f;
        public static final int submittwonew=0x7f020050;
        public static final int terms=0x7f020051;
        public static final int terms_and_condition=0x7f020052;
        public static final int terms_and_condition_page=0x7f020053;
        public static final int terms_conditions_iv=0x7f020054;
        public static final int text=0x7f020055;
        public static final int thanks_for_practising=0x7f020056;
        public static final int truck=0x7f020057;
        public static final int truck_img=0x7f020058;
        public static final int twitter=0x7f020059;
        public static final int yes=0x7f02005a;
        public static final int you_tube=0x7f02005b;
    }
    public static final class id {
        public static final int Message1Label=0x7f0a0019;
        public static final int Message1LabelLayout=0x7f0a0018;
        public static final int Message1Layout=0x7f0a0017;
        public static final int Message1Radio=0x7f0a001a;
        public static final int Message2Label=0x7f0a001d;
        public static final int Message2LabelLayout=0x7f0a001c;
        public static final int Message2Layout=0x7f0a001b;
        public static final int Message2Radio=0x7f0a001e;
        public static final int Message3Label=0x7f0a0021;
        public static final int Message3LabelLayout=0x7f0a0020;
        public static final int Message3Layout=0x7f0a001f;
        public static final int Message3Radio=0x7f0a0022;
        public static final int RootLayout=0x7f0a0000;
        public static final int container=0x7f0a0027;
        public static final int developerImageView=0x7f0a0025;
        public static final int fbbtn=0x7f0a0009;
        public static final int flipswitch=0x7f0a000e;
        public static final int how_it_works=0x7f0a002c;
        public static final int imageView1=0x7f0a0012;
        public static final int imageView2=0x7f0a0023;
        public static final int instagrambtn=0x7f0a000d;
        public static final int lay_member=0x7f0a0003;
        public static final int layoutabovescroll=0x7f0a002a;
        public static final int linearLayout1=0x7f0a002b;
        public static final int linearLayout2=0x7f0a0007;
        public static final int menu_settings=0x7f0a0034;
        public static final int message_view=0x7f0a0002;
        public static final int nobtnon=0x7f0a000f;
        public static final int on_off=0x7f0a002f;
        public static final int paidbutton=0x7f0a0026;
        public static final int payment_imageView=0x7f0a0008;
        public static final int payseftextimgbutton=0x7f0a0024;
        public static final int personalize_detail_submit_btn=0x7f0a0016;
        public static final int personalize_message=0x7f0a002e;
        public static final int pmeditText=0x7f0a0014;
        public static final int practiceImage=0x7f0a0015;
        public static final int saf_tip=0x7f0a002d;
        public static final int safe_text_off=0x7f0a0005;
        public static final int safe_text_on=0x7f0a0006;
        public static final int safetextView2=0x7f0a0028;
        public static final int safetextaddbtn=0x7f0a000c;
        public static final int sefaddimageview=0x7f0a0001;
        public static final int signupbutton=0x7f0a0033;
        public static final int skipbutton=0x7f0a0032;
        public static final int t_c_btn=0x7f0a0004;
        public static final int textView2=0x7f0a0013;
        public static final int thanks_pg_imageView=0x7f0a0011;
        public static final int tipimageView1=0x7f0a0029;
        public static final int twitterbtn=0x7f0a000a;
        public static final int usermaileditText=0x7f0a0031;
        public static final int usernameeditText=0x7f0a0030;
        public static final int yesbtnon=0x7f0a0010;
        public static final int youtubebtn=0x7f0a000b;
    }
    public static final class layout {
        public static final int home_screen=0x7f030000;
        public static final int main=0x7f030001;
        public static final int maindialog=0x7f030002;
        public static final int mergeview=0x7f030003;
        public static final int off_permission_details=0x7f030004;
        public static final int on_permission_detail=0x7f030005;
        public static final int personalize_message_detail=0x7f030006;
        public static final int personalize_message_list=0x7f030007;
        public static final int personalizemsg_withoutedit=0x7f030008;
        public static final int saf_text_working_detail=0x7f030009;
        public static final int saf_tip_detail=0x7f03000a;
        public static final int saftexthome=0x7f03000b;
        public static final int sign_up_page=0x7f03000c;
        public static final int thanks_for_using=0x7f03000d;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int Practice=0x7f070006;
        public static final int app_id=0x7f070010;
        public static final int app_name=0x7f070000;
        public static final int driving=0x7f07000f;
        public static final int email=0x7f070005;
        public static final int endorsedby=0x7f070008;
        public static final int for_custom_msg=0x7f070012;
        public static final int hello_world=0x7f070001;
        public static final int howitworks=0x7f07000a;
        public static final int i_agree=0x7f070011;
        public static final int menu_settings=0x7f070002;
        public static final int message=0x7f07000b;
        public static final int name=0x7f070004;
        public static final int onmessage7=0x7f07000d;
        public static final int onmessage8=0x7f07000e;
        public static final int jalvanix=0x7f070007;
        public static final int signup=0x7f070009;
        public static final int submit=0x7f07000c;
        public static final int title_activity_main=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
