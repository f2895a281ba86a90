package com.b.w.mobile.ui.qa;

public final class R {
    public static final class drawable {
        public static final int qa_drawable_0=0x7f0701cd;
        public static final int qa_drawable_1=0x7f0701ce;
        public static final int qa_drawable_2=0x7f0701cf;
        public static final int qa_drawable_3=0x7f0701d0;
        public static final int qa_drawable_4;
        public static final int qa_drawable_5;
        public static final int qa_drawable_6=0x7f0702f3;
        public static final int qa_drawable_7=0x7f0703cc;
        public static final int qa_drawable_8=0x7f0703cd;

        static {
            qa_drawable_4=0x7f070275;
            qa_drawable_5=0x7f070276;
        }
    }

    public static final class id {
        public static final int btn_answer0;
        public static final int btn_answer1;
        public static final int iv_qa_title;
        public static final int tv_qa_hint;
        public static final int tv_question;
        public static final int v_question_bg0;
        public static final int v_question_bg1;
        public static final int v_question_bg2;

        static {
            btn_answer0=0x7f080187;
            btn_answer1=0x7f080188;
            iv_qa_title=0x7f0803a1;
            tv_qa_hint=0x7f080952;
            tv_question=0x7f080953;
            v_question_bg0=0x7f080ab1;
            v_question_bg1=0x7f080ab2;
            v_question_bg2=0x7f080ab3;
        }
    }

    public static final class layout {
        public static final int fragment_qa=0x7f0b0116;
    }

    public static final class string {
        public static final int qa_string_0=0x7f0f02b2;
    }
}
