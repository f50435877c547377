package com.privovio.knowledgeking;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int slide_in_right=0x7f010024;
  }

  public static final class attr {
    private attr() {}

    public static final int label_bg_color=0x7f040259;

    public static final int label_corner=0x7f04025a;

    public static final int label_length=0x7f04025b;

    public static final int label_mode=0x7f04025c;

    public static final int label_text=0x7f04025d;

    public static final int label_text_color=0x7f04025e;

    public static final int label_text_size=0x7f04025f;
  }

  public static final class color {
    private color() {}

    public static final int black=0x7f060021;

    public static final int color_1356ac=0x7f060038;

    public static final int color_1877f2=0x7f060039;

    public static final int color_3db5ad=0x7f06003a;

    public static final int color_3f92a5=0x7f06003b;

    public static final int color_44707e=0x7f06003c;

    public static final int color_473939=0x7f06003d;

    public static final int color_517ab7=0x7f06003e;

    public static final int color_52white=0x7f06003f;

    public static final int color_5581c3=0x7f060040;

    public static final int color_579aff=0x7f060041;

    public static final int color_59cea4=0x7f060042;

    public static final int color_645581c3=0x7f060043;

    public static final int color_64ffffff=0x7f060044;

    public static final int color_6ba6ff=0x7f060045;

    public static final int color_70black=0x7f060046;

    public static final int color_75a4e7=0x7f060047;

    public static final int color_7790ea=0x7f060048;

    public static final int color_7bd8b6=0x7f060049;

    public static final int color_7c7c7c=0x7f06004a;

    public static final int color_805581c3=0x7f06004b;

    public static final int color_86b6ff=0x7f06004c;

    public static final int color_8959d9=0x7f06004d;

    public static final int color_8f9eb4=0x7f06004e;

    public static final int color_9EC5FF=0x7f06004f;

    public static final int color_a6b5cb=0x7f060050;

    public static final int color_b5cbd2=0x7f060051;

    public static final int color_c2dbff=0x7f060052;

    public static final int color_cc59cea4=0x7f060053;

    public static final int color_cc86b6ff=0x7f060054;

    public static final int color_ce4646=0x7f060055;

    public static final int color_cfe2ff=0x7f060056;

    public static final int color_d38629=0x7f060057;

    public static final int color_d9d9d9=0x7f060058;

    public static final int color_e3b616=0x7f060059;

    public static final int color_e5e5e5=0x7f06005a;

    public static final int color_ec7171=0x7f06005b;

    public static final int color_ededed=0x7f06005c;

    public static final int color_efca47=0x7f06005d;

    public static final int color_ff7e7e=0x7f06005e;

    public static final int color_ff9f8a=0x7f06005f;

    public static final int color_ffb45b=0x7f060060;

    public static final int color_ffb5f3=0x7f060061;

    public static final int color_ffd600=0x7f060062;

    public static final int color_ffd74a=0x7f060063;

    public static final int color_ffe769=0x7f060064;

    public static final int color_ffe871=0x7f060065;

    public static final int color_fff069=0x7f060066;

    public static final int ic_launcher_background=0x7f0600b3;

    public static final int purple_200=0x7f0602d3;

    public static final int purple_500=0x7f0602d4;

    public static final int purple_700=0x7f0602d5;

    public static final int selector_1877f2_1356ac=0x7f0602dd;

    public static final int selector_ffd74a_5581c3=0x7f0602de;

    public static final int selector_fff069_e3b616=0x7f0602df;

    public static final int selector_ffffff_e5e5e5=0x7f0602e0;

    public static final int teal_200=0x7f0602e7;

    public static final int teal_700=0x7f0602e8;

    public static final int white=0x7f0602ff;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add_problem=0x7f08005f;

    public static final int add_problem_boxer=0x7f080060;

    public static final int add_question_group=0x7f080061;

    public static final int add_question_group_has=0x7f080062;

    public static final int arena=0x7f080066;

    public static final int arrow=0x7f080067;

    public static final int back=0x7f08006a;

    public static final int boxer=0x7f08006b;

    public static final int boxer_big=0x7f08006c;

    public static final int boxer_small=0x7f08006d;

    public static final int boxer_un_search=0x7f08006e;

    public static final int boxer_white_stroke=0x7f08006f;

    public static final int btn_back=0x7f080070;

    public static final int btn_enter=0x7f080076;

    public static final int circle=0x7f08007d;

    public static final int clear=0x7f08007e;

    public static final int cm_logo=0x7f08007f;

    public static final int copy=0x7f0800ab;

    public static final int cross=0x7f0800ac;

    public static final int custom_progress_bar=0x7f0800ad;

    public static final int delete=0x7f0800ae;

    public static final int edit=0x7f0800b4;

    public static final int eye=0x7f0800b5;

    public static final int fade_ffffff=0x7f0800b6;

    public static final int forward=0x7f0800b7;

    public static final int guide_create=0x7f0800ba;

    public static final int guide_create_1=0x7f0800bb;

    public static final int guide_create_2=0x7f0800bc;

    public static final int guide_create_3=0x7f0800bd;

    public static final int guide_create_4=0x7f0800be;

    public static final int half_circle=0x7f0800bf;

    public static final int half_circle_2=0x7f0800c0;

    public static final int hand=0x7f0800c1;

    public static final int ic_baseline_arrow_right_alt_24=0x7f0800c2;

    public static final int ic_baseline_circle_24=0x7f0800c3;

    public static final int ic_baseline_person_24=0x7f0800c4;

    public static final int ic_baseline_rectangle_24=0x7f0800c5;

    public static final int ic_launcher_background=0x7f0800ca;

    public static final int ic_launcher_foreground=0x7f0800cb;

    public static final int ic_outline_circle_24=0x7f0800d3;

    public static final int icon_fb=0x7f0800d7;

    public static final int icon_fb_blue=0x7f0800d8;

    public static final int icon_fb_message=0x7f0800d9;

    public static final int icon_find_question=0x7f0800da;

    public static final int icon_google=0x7f0800db;

    public static final int icon_ig=0x7f0800de;

    public static final int icon_line=0x7f0800df;

    public static final int icon_login_key_black=0x7f0800e2;

    public static final int icon_more=0x7f0800e5;

    public static final int img_arena=0x7f0800ea;

    public static final int launch_logo=0x7f0800ef;

    public static final int login_empty_account_icon=0x7f0800f1;

    public static final int login_empty_password_icon=0x7f0800f2;

    public static final int login_logo=0x7f0800f8;

    public static final int login_person_black=0x7f0800f9;

    public static final int login_title=0x7f0800fa;

    public static final int more=0x7f080116;

    public static final int more_horizontal=0x7f080117;

    public static final int new_label=0x7f080123;

    public static final int next_step_selected=0x7f080124;

    public static final int next_step_unselected=0x7f080125;

    public static final int notify_logo=0x7f080131;

    public static final int null_photo=0x7f080133;

    public static final int one=0x7f080134;

    public static final int person=0x7f080135;

    public static final int polygon=0x7f080136;

    public static final int radious_4dp_dash=0x7f080137;

    public static final int radius_10dp=0x7f080138;

    public static final int radius_10dp_stroke=0x7f080139;

    public static final int radius_15dp=0x7f08013a;

    public static final int radius_25dp=0x7f08013b;

    public static final int radius_25dp_white_stroke=0x7f08013c;

    public static final int radius_26dp=0x7f08013d;

    public static final int radius_30dp=0x7f08013e;

    public static final int radius_30dp_dash=0x7f08013f;

    public static final int radius_30dp_outline=0x7f080140;

    public static final int radius_30dp_ripple=0x7f080141;

    public static final int radius_30dp_white_stroke=0x7f080142;

    public static final int radius_up_25dp=0x7f080143;

    public static final int radius_up_50dp=0x7f080144;

    public static final int remember_password_close_icon=0x7f080145;

    public static final int remenber_password_open_icon=0x7f080146;

    public static final int search=0x7f080148;

    public static final int selector_switch_color=0x7f080152;

    public static final int send=0x7f080154;

    public static final int send_yellow=0x7f080155;

    public static final int setting=0x7f080156;

    public static final int shared_background=0x7f080170;

    public static final int shared_friend_background=0x7f080171;

    public static final int svg_cross=0x7f080172;

    public static final int template_background=0x7f080173;

    public static final int template_base=0x7f080174;

    public static final int template_good_friend=0x7f080175;

    public static final int three=0x7f080178;

    public static final int triangle=0x7f08017b;

    public static final int two=0x7f08017c;

    public static final int upload=0x7f08017d;

    public static final int upload_question_group=0x7f08017e;

    public static final int white_cursor=0x7f080186;
  }

  public static final class font {
    private font() {}

    public static final int gen_sen_rounded=0x7f090000;
  }

  public static final class id {
    private id() {}

    public static final int animation_view=0x7f0a0056;

    public static final int app_bar_layout=0x7f0a0059;

    public static final int boom_lottie=0x7f0a0070;

    public static final int boxer_animation=0x7f0a0077;

    public static final int button_challenge=0x7f0a007f;

    public static final int button_create_test=0x7f0a0080;

    public static final int button_refresh=0x7f0a0081;

    public static final int cardView_template=0x7f0a008a;

    public static final int constraintLayout=0x7f0a00c0;

    public static final int constraintLayout10=0x7f0a00c1;

    public static final int constraintLayout11=0x7f0a00c2;

    public static final int constraintLayout12=0x7f0a00c3;

    public static final int constraintLayout13=0x7f0a00c4;

    public static final int constraintLayout14=0x7f0a00c5;

    public static final int constraintLayout15=0x7f0a00c6;

    public static final int constraintLayout16=0x7f0a00c7;

    public static final int constraintLayout17=0x7f0a00c8;

    public static final int constraintLayout18=0x7f0a00c9;

    public static final int constraintLayout19=0x7f0a00ca;

    public static final int constraintLayout2=0x7f0a00cb;

    public static final int constraintLayout20=0x7f0a00cc;

    public static final int constraintLayout21=0x7f0a00cd;

    public static final int constraintLayout22=0x7f0a00ce;

    public static final int constraintLayout3=0x7f0a00cf;

    public static final int constraintLayout4=0x7f0a00d0;

    public static final int constraintLayout5=0x7f0a00d1;

    public static final int constraintLayout6=0x7f0a00d2;

    public static final int constraintLayout7=0x7f0a00d3;

    public static final int constraintLayout8=0x7f0a00d4;

    public static final int constraintLayout9=0x7f0a00d5;

    public static final int constraintLayout_choice=0x7f0a00d6;

    public static final int constraintLayout_choices=0x7f0a00d7;

    public static final int constraintLayout_cmoney=0x7f0a00d8;

    public static final int constraintLayout_edit_delete=0x7f0a00d9;

    public static final int constraintLayout_facebook=0x7f0a00da;

    public static final int constraintLayout_google=0x7f0a00db;

    public static final int constraintLayout_guide=0x7f0a00dc;

    public static final int constraintLayout_guide_main=0x7f0a00dd;

    public static final int constraintLayout_icon=0x7f0a00de;

    public static final int constraintLayout_inner_background=0x7f0a00df;

    public static final int constraintLayout_is_pass=0x7f0a00e0;

    public static final int constraintLayout_item_choice=0x7f0a00e1;

    public static final int constraintLayout_main_top=0x7f0a00e2;

    public static final int constraintLayout_nickname=0x7f0a00e3;

    public static final int constraintLayout_no_create=0x7f0a00e4;

    public static final int constraintLayout_no_problem=0x7f0a00e5;

    public static final int constraintLayout_no_record=0x7f0a00e6;

    public static final int constraintLayout_progress=0x7f0a00e7;

    public static final int constraintLayout_question=0x7f0a00e8;

    public static final int constraintLayout_rank=0x7f0a00e9;

    public static final int constraintLayout_rank_result=0x7f0a00ea;

    public static final int constraintLayout_result_battle=0x7f0a00eb;

    public static final int constraintLayout_result_no_answer=0x7f0a00ec;

    public static final int constraintLayout_result_no_battle=0x7f0a00ed;

    public static final int constraintLayout_ripple=0x7f0a00ee;

    public static final int constraintLayout_search=0x7f0a00ef;

    public static final int constraintLayout_setting=0x7f0a00f0;

    public static final int constraintLayout_share_background=0x7f0a00f1;

    public static final int constraintLayout_share_background_has_text=0x7f0a00f2;

    public static final int constraintLayout_shared_friend=0x7f0a00f3;

    public static final int constraintLayout_take_name_title=0x7f0a00f4;

    public static final int constraintLayout_template=0x7f0a00f5;

    public static final int constraintLayout_tool_bar=0x7f0a00f6;

    public static final int constraintLayout_un_connect=0x7f0a00f7;

    public static final int constraintLayout_un_search=0x7f0a00f8;

    public static final int constraintlayout_rank_result=0x7f0a00f9;

    public static final int coordinatorLayout=0x7f0a0101;

    public static final int dice_animation=0x7f0a0118;

    public static final int divider=0x7f0a0123;

    public static final int editText_choice=0x7f0a0133;

    public static final int editText_nickname=0x7f0a0134;

    public static final int editText_num=0x7f0a0135;

    public static final int editText_question_title=0x7f0a0136;

    public static final int editText_search=0x7f0a0137;

    public static final int editText_title=0x7f0a0138;

    public static final int frameLayout=0x7f0a016b;

    public static final int frameLayout2=0x7f0a016c;

    public static final int frameLayout3=0x7f0a016d;

    public static final int guideline2=0x7f0a0189;

    public static final int icon_fb=0x7f0a0194;

    public static final int icon_ig=0x7f0a0197;

    public static final int icon_ig_story=0x7f0a0198;

    public static final int icon_line=0x7f0a0199;

    public static final int icon_message=0x7f0a019a;

    public static final int icon_more=0x7f0a019b;

    public static final int imageFilterView_rank_photo=0x7f0a01a1;

    public static final int imageView=0x7f0a01a2;

    public static final int imageView10=0x7f0a01a3;

    public static final int imageView11=0x7f0a01a4;

    public static final int imageView12=0x7f0a01a5;

    public static final int imageView13=0x7f0a01a6;

    public static final int imageView15=0x7f0a01a7;

    public static final int imageView16=0x7f0a01a8;

    public static final int imageView17=0x7f0a01a9;

    public static final int imageView18=0x7f0a01aa;

    public static final int imageView2=0x7f0a01ab;

    public static final int imageView3=0x7f0a01ac;

    public static final int imageView4=0x7f0a01ad;

    public static final int imageView5=0x7f0a01ae;

    public static final int imageView6=0x7f0a01af;

    public static final int imageView7=0x7f0a01b0;

    public static final int imageView8=0x7f0a01b1;

    public static final int imageView9=0x7f0a01b2;

    public static final int imageView_add=0x7f0a01b3;

    public static final int imageView_add_guide=0x7f0a01b4;

    public static final int imageView_add_problem=0x7f0a01b5;

    public static final int imageView_answer_rate=0x7f0a01b6;

    public static final int imageView_app_logo=0x7f0a01b7;

    public static final int imageView_arena=0x7f0a01b8;

    public static final int imageView_arena_bachground=0x7f0a01b9;

    public static final int imageView_back=0x7f0a01ba;

    public static final int imageView_boxer_small=0x7f0a01bb;

    public static final int imageView_choice_state=0x7f0a01bc;

    public static final int imageView_clear_name=0x7f0a01bd;

    public static final int imageView_clear_text=0x7f0a01be;

    public static final int imageView_close=0x7f0a01bf;

    public static final int imageView_delete=0x7f0a01c0;

    public static final int imageView_edit_photo=0x7f0a01c1;

    public static final int imageView_find=0x7f0a01c2;

    public static final int imageView_forward=0x7f0a01c3;

    public static final int imageView_guide_create=0x7f0a01c4;

    public static final int imageView_hand=0x7f0a01c5;

    public static final int imageView_icon=0x7f0a01c6;

    public static final int imageView_imageView_background=0x7f0a01c7;

    public static final int imageView_imageView_background2=0x7f0a01c8;

    public static final int imageView_logo_cmoney=0x7f0a01c9;

    public static final int imageView_more=0x7f0a01ca;

    public static final int imageView_more_delete=0x7f0a01cb;

    public static final int imageView_new=0x7f0a01cc;

    public static final int imageView_next_step=0x7f0a01cd;

    public static final int imageView_nickname_shadow=0x7f0a01ce;

    public static final int imageView_no=0x7f0a01cf;

    public static final int imageView_photo=0x7f0a01d0;

    public static final int imageView_rank=0x7f0a01d1;

    public static final int imageView_setting=0x7f0a01d2;

    public static final int imageView_sure_start_shadow=0x7f0a01d3;

    public static final int imageView_template=0x7f0a01d4;

    public static final int imageView_template_background=0x7f0a01d5;

    public static final int imageView_template_popup=0x7f0a01d6;

    public static final int imageView_upload=0x7f0a01d7;

    public static final int imageView_user=0x7f0a01d8;

    public static final int include_correct_choice=0x7f0a01dd;

    public static final int include_edit_delete=0x7f0a01de;

    public static final int include_no1=0x7f0a01df;

    public static final int include_no2=0x7f0a01e0;

    public static final int include_no3=0x7f0a01e1;

    public static final int include_no_connect=0x7f0a01e2;

    public static final int include_rank=0x7f0a01e3;

    public static final int include_setting=0x7f0a01e4;

    public static final int include_share_image=0x7f0a01e5;

    public static final int include_template_guide_title=0x7f0a01e6;

    public static final int include_template_problem=0x7f0a01e7;

    public static final int label=0x7f0a01f2;

    public static final int left_bottom=0x7f0a01f9;

    public static final int left_bottom_fill=0x7f0a01fa;

    public static final int left_top=0x7f0a01fb;

    public static final int left_top_fill=0x7f0a01fc;

    public static final int loadingProgressBar=0x7f0a0204;

    public static final int lottieAnimationView=0x7f0a0213;

    public static final int lottieAnimationView2=0x7f0a0214;

    public static final int maskView=0x7f0a0217;

    public static final int progressBar2=0x7f0a029c;

    public static final int progressBar3=0x7f0a029d;

    public static final int progressBar_score=0x7f0a029e;

    public static final int questionGroupBackground=0x7f0a02a2;

    public static final int radioButton_title=0x7f0a02a4;

    public static final int recyclerView_battle_record=0x7f0a02a8;

    public static final int recyclerView_button=0x7f0a02a9;

    public static final int recyclerView_choice=0x7f0a02aa;

    public static final int recyclerView_my_test=0x7f0a02ab;

    public static final int recyclerView_other_choice=0x7f0a02ac;

    public static final int recyclerView_problem=0x7f0a02ad;

    public static final int recyclerView_question_list=0x7f0a02ae;

    public static final int recyclerView_record=0x7f0a02af;

    public static final int recyclerView_search=0x7f0a02b0;

    public static final int recyclerView_setting_question_group=0x7f0a02b1;

    public static final int recyclerView_template=0x7f0a02b2;

    public static final int recycler_view_audio=0x7f0a02b3;

    public static final int recycler_view_choices=0x7f0a02b4;

    public static final int recycler_view_more=0x7f0a02b5;

    public static final int recycler_view_rank=0x7f0a02b6;

    public static final int recycler_view_setting=0x7f0a02b7;

    public static final int right_bottom=0x7f0a02c9;

    public static final int right_bottom_fill=0x7f0a02ca;

    public static final int right_top=0x7f0a02cd;

    public static final int right_top_fill=0x7f0a02ce;

    public static final int switch_audio=0x7f0a0325;

    public static final int tabLayout_mine=0x7f0a0326;

    public static final int textView10=0x7f0a0344;

    public static final int textView11=0x7f0a0345;

    public static final int textView13=0x7f0a0346;

    public static final int textView14=0x7f0a0347;

    public static final int textView15=0x7f0a0348;

    public static final int textView16=0x7f0a0349;

    public static final int textView17=0x7f0a034a;

    public static final int textView18=0x7f0a034b;

    public static final int textView19=0x7f0a034c;

    public static final int textView2=0x7f0a034d;

    public static final int textView20=0x7f0a034e;

    public static final int textView21=0x7f0a034f;

    public static final int textView22=0x7f0a0350;

    public static final int textView23=0x7f0a0351;

    public static final int textView232=0x7f0a0352;

    public static final int textView24=0x7f0a0353;

    public static final int textView242=0x7f0a0354;

    public static final int textView25=0x7f0a0355;

    public static final int textView3=0x7f0a0356;

    public static final int textView4=0x7f0a0357;

    public static final int textView5=0x7f0a0358;

    public static final int textView6=0x7f0a0359;

    public static final int textView7=0x7f0a035a;

    public static final int textView8=0x7f0a035b;

    public static final int textView9=0x7f0a035c;

    public static final int textView_all_correct_rate=0x7f0a035d;

    public static final int textView_answer_rate=0x7f0a035e;

    public static final int textView_answer_rate_num=0x7f0a035f;

    public static final int textView_answer_rate_percent=0x7f0a0360;

    public static final int textView_audio_manage_title=0x7f0a0361;

    public static final int textView_average_rate=0x7f0a0362;

    public static final int textView_back=0x7f0a0363;

    public static final int textView_button_des=0x7f0a0364;

    public static final int textView_calender_date=0x7f0a0365;

    public static final int textView_choice=0x7f0a0366;

    public static final int textView_close_date=0x7f0a0367;

    public static final int textView_cmoney=0x7f0a0368;

    public static final int textView_correct_choice_title=0x7f0a0369;

    public static final int textView_correct_rate=0x7f0a036a;

    public static final int textView_countdown=0x7f0a036b;

    public static final int textView_create_battle_title=0x7f0a036c;

    public static final int textView_creator=0x7f0a036d;

    public static final int textView_custom=0x7f0a036e;

    public static final int textView_description_setting=0x7f0a036f;

    public static final int textView_google=0x7f0a0370;

    public static final int textView_guide=0x7f0a0371;

    public static final int textView_i_know=0x7f0a0372;

    public static final int textView_icon_title=0x7f0a0373;

    public static final int textView_ither_choices_title=0x7f0a0374;

    public static final int textView_login_start=0x7f0a0375;

    public static final int textView_more_text=0x7f0a0376;

    public static final int textView_name=0x7f0a0377;

    public static final int textView_next_step=0x7f0a0378;

    public static final int textView_one_answer=0x7f0a0379;

    public static final int textView_problem_index=0x7f0a037a;

    public static final int textView_problem_title=0x7f0a037b;

    public static final int textView_question=0x7f0a037c;

    public static final int textView_rank_card=0x7f0a037d;

    public static final int textView_rank_name=0x7f0a037e;

    public static final int textView_record=0x7f0a037f;

    public static final int textView_result_choice=0x7f0a0380;

    public static final int textView_score=0x7f0a0381;

    public static final int textView_score_card=0x7f0a0382;

    public static final int textView_score_mine=0x7f0a0383;

    public static final int textView_search=0x7f0a0384;

    public static final int textView_setting=0x7f0a0385;

    public static final int textView_shared_friend=0x7f0a0386;

    public static final int textView_star1=0x7f0a0387;

    public static final int textView_star2=0x7f0a0388;

    public static final int textView_star3=0x7f0a0389;

    public static final int textView_star4=0x7f0a038a;

    public static final int textView_sure_and_start=0x7f0a038b;

    public static final int textView_take_name=0x7f0a038c;

    public static final int textView_take_title=0x7f0a038d;

    public static final int textView_template=0x7f0a038e;

    public static final int textView_template_name=0x7f0a038f;

    public static final int textView_template_subtitle=0x7f0a0390;

    public static final int textView_template_subtitle_photo=0x7f0a0391;

    public static final int textView_template_title=0x7f0a0392;

    public static final int textView_terms_of_service=0x7f0a0393;

    public static final int textView_title=0x7f0a0394;

    public static final int textView_title_setting=0x7f0a0395;

    public static final int textView_upload_user=0x7f0a0396;

    public static final int textView_view_count=0x7f0a0397;

    public static final int textView_word_count=0x7f0a0398;

    public static final int textView_word_count_input_question=0x7f0a0399;

    public static final int textView_word_count_question=0x7f0a039a;

    public static final int textViewlogin_means_start=0x7f0a039b;

    public static final int toolbar=0x7f0a03aa;

    public static final int toolbar2=0x7f0a03ab;

    public static final int toolbar3=0x7f0a03ac;

    public static final int toolbar_audio_manage=0x7f0a03ad;

    public static final int toolbar_template=0x7f0a03af;

    public static final int viewpager_mine=0x7f0a03d8;

    public static final int webview=0x7f0a03db;
  }

  public static final class integer {
    private integer() {}

    public static final int app_id=0x7f0b0003;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_account_manage=0x7f0d001c;

    public static final int activity_answer=0x7f0d001d;

    public static final int activity_audio_manage=0x7f0d001e;

    public static final int activity_create_battle=0x7f0d001f;

    public static final int activity_create_setting=0x7f0d0020;

    public static final int activity_launch=0x7f0d0022;

    public static final int activity_login=0x7f0d0023;

    public static final int activity_main=0x7f0d0024;

    public static final int activity_mine=0x7f0d0028;

    public static final int activity_rank=0x7f0d0029;

    public static final int activity_result=0x7f0d002a;

    public static final int activity_search=0x7f0d002b;

    public static final int activity_setting=0x7f0d002c;

    public static final int activity_shared_friend=0x7f0d002d;

    public static final int activity_take_name=0x7f0d002e;

    public static final int activity_template=0x7f0d002f;

    public static final int activity_web_view=0x7f0d0031;

    public static final int fragment_create_dialog=0x7f0d004d;

    public static final int fragment_create_question=0x7f0d004e;

    public static final int fragment_my_test=0x7f0d0052;

    public static final int fragment_record=0x7f0d0053;

    public static final int fragment_template_dialog=0x7f0d0058;

    public static final int item_add_choice=0x7f0d005c;

    public static final int item_audio=0x7f0d005d;

    public static final int item_button_text=0x7f0d005e;

    public static final int item_choice=0x7f0d005f;

    public static final int item_choice_result=0x7f0d0060;

    public static final int item_create_choice=0x7f0d0061;

    public static final int item_create_question_group=0x7f0d0062;

    public static final int item_icon=0x7f0d0063;

    public static final int item_more=0x7f0d0064;

    public static final int item_more_text=0x7f0d0065;

    public static final int item_question_group=0x7f0d0066;

    public static final int item_rank=0x7f0d0067;

    public static final int item_rank_result=0x7f0d0068;

    public static final int item_record=0x7f0d0069;

    public static final int item_setting=0x7f0d006a;

    public static final int item_setting_question_group=0x7f0d006b;

    public static final int item_share_info_ig=0x7f0d006c;

    public static final int item_template=0x7f0d006d;

    public static final int item_template_create_choice=0x7f0d006e;

    public static final int item_template_create_question=0x7f0d006f;

    public static final int item_template_create_question_group=0x7f0d0070;

    public static final int item_un_connect=0x7f0d0071;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f0e0000;

    public static final int ic_launcher_foreground=0x7f0e0001;

    public static final int ic_launcher_round=0x7f0e0002;
  }

  public static final class raw {
    private raw() {}

    public static final int battle_bgm=0x7f100000;

    public static final int main_bgm=0x7f100002;

    public static final int quiz_54321=0x7f100003;

    public static final int quiz_all_right=0x7f100004;

    public static final int quiz_boom=0x7f100005;

    public static final int quiz_correct=0x7f100006;

    public static final int quiz_done=0x7f100007;

    public static final int quiz_fail=0x7f100008;
  }

  public static final class string {
    private string() {}

    public static final int AdAppId=0x7f110000;

    public static final int Knowledge_is_power=0x7f110001;

    public static final int add_problem=0x7f11001d;

    public static final int add_problem_description=0x7f11001e;

    public static final int add_test=0x7f11001f;

    public static final int appStoreId=0x7f110022;

    public static final int app_client_id=0x7f110023;

    public static final int app_id=0x7f110024;

    public static final int app_name=0x7f110025;

    public static final int applogo=0x7f110027;

    public static final int audio_manage=0x7f110028;

    public static final int back=0x7f110029;

    public static final int cancel_search=0x7f11002c;

    public static final int change_photo=0x7f11002e;

    public static final int check_connect=0x7f110032;

    public static final int clear=0x7f110034;

    public static final int close=0x7f110036;

    public static final int cm_server_url=0x7f110037;

    public static final int cmoneylogo=0x7f110038;

    public static final int com_crashlytics_android_build_id=0x7f110039;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f11003a;

    public static final int copy=0x7f110064;

    public static final int correct_choice=0x7f110066;

    public static final int correct_rate=0x7f110067;

    public static final int create_test=0x7f110068;

    public static final int create_test_button=0x7f110069;

    public static final int default_notification_channel_id=0x7f11006a;

    public static final int default_notification_channel_message=0x7f11006b;

    public static final int default_web_client_id=0x7f11006c;

    public static final int delete=0x7f11006d;

    public static final int dynamic_links_domain=0x7f11006e;

    public static final int edit=0x7f11006f;

    public static final int facebook_app_id=0x7f110074;

    public static final int facebook_client_token=0x7f110075;

    public static final int facebook_login=0x7f110076;

    public static final int fast_template=0x7f11007a;

    public static final int fb_login_protocol_scheme=0x7f11007b;

    public static final int find_id=0x7f11007d;

    public static final int first_fragment_label=0x7f11007e;

    public static final int flurry_api_key=0x7f11007f;

    public static final int forward=0x7f110080;

    public static final int gcm_defaultSenderId=0x7f110081;

    public static final int go_challenge=0x7f110082;

    public static final int google_api_key=0x7f110083;

    public static final int google_app_id=0x7f110084;

    public static final int google_crash_reporting_api_key=0x7f110085;

    public static final int google_login=0x7f110086;

    public static final int google_login_client_id=0x7f110087;

    public static final int google_sign_client_id=0x7f110088;

    public static final int google_storage_bucket=0x7f110089;

    public static final int hello_first_fragment=0x7f11008a;

    public static final int hello_second_fragment=0x7f11008b;

    public static final int icon=0x7f11008d;

    public static final int id_from_creator=0x7f11008f;

    public static final int input_choice=0x7f110090;

    public static final int input_id=0x7f110091;

    public static final int input_id_see_private=0x7f110092;

    public static final int input_question=0x7f110093;

    public static final int input_title=0x7f110094;

    public static final int ios_bundle_identifier=0x7f110095;

    public static final int login_means_agree=0x7f1100ae;

    public static final int login_start=0x7f1100af;

    public static final int mixpanel_token=0x7f110168;

    public static final int mixpanel_token_debug=0x7f110169;

    public static final int more=0x7f11016c;

    public static final int my_text=0x7f110191;

    public static final int new_test=0x7f110192;

    public static final int next=0x7f110193;

    public static final int next_step=0x7f110194;

    public static final int notification_channelId=0x7f110198;

    public static final int once_limit=0x7f1101a1;

    public static final int only_get_id_can_see=0x7f1101a2;

    public static final int other_choices=0x7f1101a3;

    public static final int percent=0x7f1101a9;

    public static final int photo=0x7f1101aa;

    public static final int previous=0x7f1101ab;

    public static final int project_id=0x7f1101ac;

    public static final int question=0x7f1101ad;

    public static final int record=0x7f1101ae;

    public static final int refresh=0x7f1101af;

    public static final int register_login=0x7f1101b0;

    public static final int score_rank=0x7f1101b8;

    public static final int second_fragment_label=0x7f1101ba;

    public static final int server_url=0x7f1101bb;

    public static final int setting=0x7f1101bc;

    public static final int share_test=0x7f1101bd;

    public static final int shared_friend=0x7f1101be;

    public static final int shared_friend_invite_code=0x7f1101bf;

    public static final int shared_friend_long=0x7f1101c0;

    public static final int shared_friend_title=0x7f1101c1;

    public static final int star=0x7f1101c2;

    public static final int sure_and_start=0x7f1101c4;

    public static final int system_setting=0x7f1101c5;

    public static final int take_name=0x7f1101c6;

    public static final int take_nick_name=0x7f1101c7;

    public static final int terms_of_service=0x7f1101c8;

    public static final int title_activity_auto_login=0x7f1101c9;

    public static final int un_search=0x7f1101cd;

    public static final int unknown_test=0x7f1101ce;

    public static final int upload_image_server=0x7f1101cf;

    public static final int user_no_create=0x7f1101d1;

    public static final int user_no_test=0x7f1101d2;

    public static final int your_correct_rate=0x7f110257;
  }

  public static final class style {
    private style() {}

    public static final int EditTextStyle=0x7f120112;

    public static final int TextAppearance_Design_Tab_Custom18=0x7f1201eb;

    public static final int Theme_KnowledgeKing=0x7f120245;

    public static final int Theme_KnowledgeKing_NoActionBar=0x7f120246;

    public static final int Theme_KnowledgeKing_NoActionBar_Login=0x7f120247;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] LabelView={
      0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c,
      0x7f04025d, 0x7f04025e, 0x7f04025f
    };

    public static final int LabelView_label_bg_color=0;

    public static final int LabelView_label_corner=1;

    public static final int LabelView_label_length=2;

    public static final int LabelView_label_mode=3;

    public static final int LabelView_label_text=4;

    public static final int LabelView_label_text_color=5;

    public static final int LabelView_label_text_size=6;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f140000;

    public static final int data_extraction_rules=0x7f140001;

    public static final int network_security_config=0x7f140003;

    public static final int provider_paths=0x7f140004;

    public static final int remote_config_defaults=0x7f140005;
  }
}
