// Stand-in for the renamed BasePopup fork's TranslationConfig (gkpop.util.animation): alias of razerdp 3.1.8's constant.
package gkpop.util.animation;

public final class TranslationConfig {
    public static final razerdp.util.animation.TranslationConfig TO_TOP = razerdp.util.animation.TranslationConfig.TO_TOP;

    private TranslationConfig() {
    }
}
