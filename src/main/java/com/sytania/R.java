package com.sytania;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background_dark = 0x7f05001d;
        public static int glow_color = 0x7f05006d;
        public static int hud_white = 0x7f050070;
        public static int neon_blue = 0x7f0502ff;
        public static int neon_green = 0x7f050300;
        public static int neon_pink = 0x7f050301;
        public static int neon_purple = 0x7f050302;
        public static int secondary_dark = 0x7f05030f;
        public static int yellow_bonus = 0x7f05031c;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_space_1 = 0x7f070079;
        public static int bg_space_2 = 0x7f07007a;
        public static int bg_space_3 = 0x7f07007b;
        public static int bg_space_4 = 0x7f07007c;
        public static int bg_space_5 = 0x7f07007d;
        public static int blue_orb = 0x7f07007e;
        public static int cosmic_orb = 0x7f07009a;
        public static int cyan_purple_orb = 0x7f07009b;
        public static int explosion = 0x7f0700a1;
        public static int gold_orb = 0x7f0700a2;
        public static int green_blue_orb = 0x7f0700a5;
        public static int green_orb = 0x7f0700a6;
        public static int ic_launcher_foreground = 0x7f0700b1;
        public static int lava_orb = 0x7f0700be;
        public static int meteor_1 = 0x7f0700d4;
        public static int meteor_2 = 0x7f0700d5;
        public static int meteor_3 = 0x7f0700d6;
        public static int nebula_1 = 0x7f0700fd;
        public static int nebula_2 = 0x7f0700fe;
        public static int pink_cyan_orb = 0x7f07010c;
        public static int planet_1 = 0x7f07010d;
        public static int planet_10 = 0x7f07010e;
        public static int planet_11 = 0x7f07010f;
        public static int planet_2 = 0x7f070110;
        public static int planet_3 = 0x7f070111;
        public static int planet_4 = 0x7f070112;
        public static int planet_5 = 0x7f070113;
        public static int planet_6 = 0x7f070114;
        public static int planet_7 = 0x7f070115;
        public static int planet_8 = 0x7f070116;
        public static int planet_9 = 0x7f070117;
        public static int purple_orb = 0x7f070118;
        public static int red_gold_orb = 0x7f070119;
        public static int red_orb = 0x7f07011a;
        public static int score_name_input_background = 0x7f07011b;
        public static int space_1 = 0x7f07011c;
        public static int space_10 = 0x7f07011d;
        public static int space_2 = 0x7f07011e;
        public static int space_3 = 0x7f07011f;
        public static int space_4 = 0x7f070120;
        public static int space_5 = 0x7f070121;
        public static int space_6 = 0x7f070122;
        public static int space_7 = 0x7f070123;
        public static int space_8 = 0x7f070124;
        public static int space_9 = 0x7f070125;
        public static int space_anim_1 = 0x7f070126;
        public static int space_anim_10 = 0x7f070127;
        public static int space_anim_2 = 0x7f070128;
        public static int space_anim_3 = 0x7f070129;
        public static int space_anim_4 = 0x7f07012a;
        public static int space_anim_5 = 0x7f07012b;
        public static int space_anim_6 = 0x7f07012c;
        public static int space_anim_7 = 0x7f07012d;
        public static int space_anim_8 = 0x7f07012e;
        public static int space_anim_9 = 0x7f07012f;
        public static int star_1 = 0x7f070130;
        public static int star_2 = 0x7f070131;
        public static int star_3 = 0x7f070132;
        public static int star_particle = 0x7f070133;

        private drawable() {
        }
    }

    public static final class id {
        public static int background1 = 0x7f080059;
        public static int background2 = 0x7f08005a;
        public static int comboText = 0x7f080082;
        public static int countdownText = 0x7f08008d;
        public static int exitButton = 0x7f0800c0;
        public static int gameArea = 0x7f0800d5;
        public static int gameContainer = 0x7f0800d6;
        public static int menuButton = 0x7f08011c;
        public static int nameInput = 0x7f08013f;
        public static int nameInputLayout = 0x7f080140;
        public static int newRecordText = 0x7f08014b;
        public static int pauseButton = 0x7f080171;
        public static int pauseOverlay = 0x7f080172;
        public static int phaseText = 0x7f080175;
        public static int playButton = 0x7f080177;
        public static int quitToMenuButton = 0x7f08017d;
        public static int rankingText = 0x7f08017f;
        public static int recordText = 0x7f080181;
        public static int restartButton = 0x7f080184;
        public static int resumeButton = 0x7f080185;
        public static int saveScoreButton = 0x7f08018d;
        public static int scoreText = 0x7f080192;
        public static int settingsButton = 0x7f0801a6;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_game = 0x7f0b001c;
        public static int activity_game_over = 0x7f0b001d;
        public static int activity_main = 0x7f0b001e;
        public static int activity_menu = 0x7f0b001f;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int bg_music = 0x7f0f0000;
        public static int click = 0x7f0f0001;
        public static int combo = 0x7f0f0002;
        public static int explosion = 0x7f0f0003;
        public static int game_over = 0x7f0f0005;
        public static int level_up = 0x7f0f0006;
        public static int music_1 = 0x7f0f0007;
        public static int music_10 = 0x7f0f0008;
        public static int music_11 = 0x7f0f0009;
        public static int music_12 = 0x7f0f000a;
        public static int music_13 = 0x7f0f000b;
        public static int music_14 = 0x7f0f000c;
        public static int music_15 = 0x7f0f000d;
        public static int music_2 = 0x7f0f000e;
        public static int music_3 = 0x7f0f000f;
        public static int music_4 = 0x7f0f0010;
        public static int music_5 = 0x7f0f0011;
        public static int music_6 = 0x7f0f0012;
        public static int music_7 = 0x7f0f0013;
        public static int music_8 = 0x7f0f0014;
        public static int music_9 = 0x7f0f0015;
        public static int tap = 0x7f0f0016;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f10001e;
        public static int back_to_menu = 0x7f100020;
        public static int cancel = 0x7f10002e;
        public static int combo = 0x7f100033;
        public static int game_over = 0x7f10004f;
        public static int game_paused = 0x7f100050;
        public static int game_title = 0x7f100051;
        public static int gcm_defaultSenderId = 0x7f100052;
        public static int google_api_key = 0x7f100053;
        public static int google_app_id = 0x7f100054;
        public static int google_crash_reporting_api_key = 0x7f100055;
        public static int google_storage_bucket = 0x7f100056;
        public static int music = 0x7f1000be;
        public static int new_record = 0x7f1000bf;
        public static int pause = 0x7f1000c5;
        public static int play = 0x7f1000c6;
        public static int player_name = 0x7f1000c7;
        public static int project_id = 0x7f1000c8;
        public static int record_value = 0x7f1000c9;
        public static int restart = 0x7f1000ca;
        public static int resume = 0x7f1000cb;
        public static int save = 0x7f1000cc;
        public static int save_score = 0x7f1000cd;
        public static int score = 0x7f1000ce;
        public static int score_value = 0x7f1000cf;
        public static int settings = 0x7f1000d4;
        public static int sound_effects = 0x7f1000d7;
        public static int start = 0x7f1000d8;
        public static int top_five = 0x7f1000da;
        public static int tutorial_message = 0x7f1000db;
        public static int tutorial_title = 0x7f1000dc;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_SytaNia = 0x7f110078;
        public static int Theme_SytaNia = 0x7f110276;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;

        private xml() {
        }
    }
}
