package c.b.b.b.a;

/** Plain stand-in for the Mobile Ads SDK's AdRequest (short name c_2), made from its builder a_2. */
public class c_2 {
    public final a_2 builder;

    public c_2(a_2 builder, Object extras) {
        this.builder = builder;
    }

    public static class a_2 {
    }
}
