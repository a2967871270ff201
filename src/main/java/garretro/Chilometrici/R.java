package garretro.Chilometrici;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f050000;
        public static final int orange=0x7f050001;
        public static final int violet=0x7f050002;
        public static final int green=0x7f050003;
        public static final int white=0x7f050004;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int checkBox1=0x7f060002;
        public static final int fringebenefit=0x7f060027;
        public static final int editText6=0x7f06000b;
        public static final int editText5=0x7f06000a;
        public static final int textView2=0x7f060008;
        public static final int editText3=0x7f06000c;
        public static final int editText4=0x7f06000d;
        public static final int imageView1=0x7f06000f;
        public static final int linearLayout4=0x7f060022;
        public static final int linearLayout1=0x7f060001;
        public static final int text1=0x7f06001f;
        public static final int Titolo=0x7f06001e;
        public static final int spinner4=0x7f060018;
        public static final int spinner3=0x7f060017;
        public static final int calcola=0x7f06001c;
        public static final int editText1=0x7f060006;
        public static final int pickDate=0x7f06001a;
        public static final int button3=0x7f06002c;
        public static final int DataCalcolo=0x7f06002a;
        public static final int spinner2=0x7f060016;
        public static final int spinner1=0x7f060015;
        public static final int textView9=0x7f060029;
        public static final int dateDisplay=0x7f06001b;
        public static final int editText2=0x7f060009;
        public static final int linearLayout3=0x7f060007;
        public static final int provajsoupLayout=0x7f060010;
        public static final int JCaptcha=0x7f06000e;
        public static final int linearLayout10=0x7f060019;
        public static final int progressBar1=0x7f060014;
        public static final int linearLayout8=0x7f060020;
        public static final int linearLayout40=0x7f060012;
        public static final int button1=0x7f060003;
        public static final int linearLayout6=0x7f060025;
        public static final int linearLayout5=0x7f06002b;
        public static final int linearLayout7=0x7f06002d;
        public static final int scrollView1=0x7f060011;
        public static final int linearLayout30=0x7f060013;
        public static final int text2=0x7f060021;
        public static final int linearLayout9=0x7f060028;
        public static final int button2=0x7f06002e;
        public static final int linearLayout2=0x7f060004;
        public static final int textView5=0x7f060026;
        public static final int mainLayout=0x7f06001d;
        public static final int distancematrixLayout=0x7f060000;
        public static final int text5=0x7f060024;
        public static final int textView4=0x7f060023;
        public static final int textView1=0x7f060005;
    }
    public static final class layout {
        public static final int insertauto=0x7f030000;
        public static final int jcaptcha=0x7f030001;
        public static final int jsoup=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int hello=0x7f040000;
        public static final int app_name=0x7f040001;
    }
}
