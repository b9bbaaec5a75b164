// Stand-in for the renamed BasePopup fork's ScaleConfig (gkpop.util.animation): alias of razerdp 3.1.8's constant.
package gkpop.util.animation;

public final class ScaleConfig {
    public static final razerdp.util.animation.ScaleConfig CENTER = razerdp.util.animation.ScaleConfig.CENTER;

    private ScaleConfig() {
    }
}
