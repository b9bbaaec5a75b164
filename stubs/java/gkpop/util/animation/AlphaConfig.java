// Stand-in for the renamed BasePopup fork's AlphaConfig (gkpop.util.animation): aliases of razerdp 3.1.8's constants.
package gkpop.util.animation;

public final class AlphaConfig {
    public static final razerdp.util.animation.AlphaConfig IN = razerdp.util.animation.AlphaConfig.IN;
    public static final razerdp.util.animation.AlphaConfig OUT = razerdp.util.animation.AlphaConfig.OUT;

    private AlphaConfig() {
    }
}
