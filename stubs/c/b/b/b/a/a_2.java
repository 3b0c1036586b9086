package c.b.b.b.a;

/** Plain stand-in for the Mobile Ads SDK's AdListener (short name a_2): a() is onAdClosed. */
public abstract class a_2 {
    public void a() {
    }
}
