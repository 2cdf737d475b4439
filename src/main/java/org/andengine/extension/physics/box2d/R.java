package org.andengine.extension.physics.box2d;

/**
 * Generated class. Don't modify this file.
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int rosso=0x7f060001;
        public static final int sfondo=0x7f060000;
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int checkBoxClock=0x7f090009;
        public static final int checkBoxFire=0x7f090007;
        public static final int checkBoxFlyChar=0x7f090005;
        public static final int checkBoxSnow=0x7f090004;
        public static final int checkBoxSnowman=0x7f09000a;
        public static final int menu_settings=0x7f09000c;
        public static final int scrollView1=0x7f090000;
        public static final int textViewFireDesc=0x7f090008;
        public static final int textViewFlyDesc=0x7f090006;
        public static final int textViewPrefs=0x7f090002;
        public static final int textViewPrefsWarn=0x7f090003;
        public static final int textViewSnowmanDesc=0x7f09000b;
        public static final int textViewTitle=0x7f090001;
    }
    public static final class layout {
        public static final int prefs=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int author=0x7f050007;
        public static final int hello=0x7f050004;
        public static final int hello_world=0x7f050001;
        public static final int hlwn_desc=0x7f050005;
        public static final int hlwn_name=0x7f050006;
        public static final int label_clock_desc=0x7f05000e;
        public static final int label_fire_desc=0x7f05000c;
        public static final int label_fly_char=0x7f050009;
        public static final int label_fly_desc=0x7f05000a;
        public static final int label_pref_clock=0x7f05000d;
        public static final int label_pref_fire=0x7f05000b;
        public static final int label_pref_snow=0x7f050008;
        public static final int label_pref_snowman=0x7f050010;
        public static final int label_snowman_desc=0x7f050011;
        public static final int menu_settings=0x7f050002;
        public static final int pref_warn=0x7f05000f;
        public static final int title_activity_main=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }

    public static final class xml {
        public static final int xit=0x7f040000;
    }
}
