package c.b.b.b.a;

/** Plain stand-in for the Mobile Ads SDK's AdSize (short name d_2); g is the 320x50 banner. */
public class d_2 {
    public static final d_2 g = new d_2(320, 50);
    public final int width;
    public final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
