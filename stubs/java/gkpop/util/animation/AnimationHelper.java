// Stand-in for the renamed BasePopup fork's AnimationHelper (gkpop.util.animation): delegates to razerdp 3.1.8.
package gkpop.util.animation;

public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static razerdp.util.animation.AnimationHelper.AnimationBuilder asAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation();
    }
}
