/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by Maven Central):
 * the activity side of its fragment stack, with only the members the app's base activity and its
 * subclasses call. Fragments are tagged and back-stacked under their class name.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /** Adds the fragment as root of the container; the root stays on the back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        SupportFragment.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        SupportFragment.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /** Starts the fragment above the top fragment, in the top fragment's container. */
    public void start(SupportFragment toFragment) {
        SupportFragment top = SupportFragment.topOf(getSupportFragmentManager());
        if (top != null) {
            top.start(toFragment);
        }
    }

    /** Pops the top of the activity's fragment stack. */
    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * Back goes first to the visible fragments (the innermost that consumes it wins); otherwise to
     * onBackPressedSupport.
     */
    @Override
    public void onBackPressed() {
        if (SupportFragment.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Default: pops while more than the root is stacked, else closes the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    static List<Fragment> fragments(FragmentManager fm) {
        return fm.getFragments();
    }
}
