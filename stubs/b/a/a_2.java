package b.a;

/** Stand-in for AppCompat's R.attr (short name a_2): its buttonStyle is the platform's. */
public class a_2 {
    public static final int buttonStyle = android.R.attr.buttonStyle;
}
